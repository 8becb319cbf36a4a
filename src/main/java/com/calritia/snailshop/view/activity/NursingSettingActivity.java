package com.calritia.snailshop.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The nursing-report settings screen opened from the nursing list's settings button.
 */
public class NursingSettingActivity extends AppCompatActivity {
}
