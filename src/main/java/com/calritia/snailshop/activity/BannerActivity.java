package com.calritia.snailshop.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BannerActivity extends AppCompatActivity {
}
