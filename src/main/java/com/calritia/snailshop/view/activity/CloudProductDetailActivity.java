package com.calritia.snailshop.view.activity;

import androidx.appcompat.app.AppCompatActivity;

public class CloudProductDetailActivity extends AppCompatActivity {
}
