package com.calritia.snailshop.view.activity;

import androidx.appcompat.app.AppCompatActivity;

public class CircleOfFriendsCategoryActivity extends AppCompatActivity {
}
