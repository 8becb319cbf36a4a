package com.calritia.snailshop.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ReservationTimeActivity extends AppCompatActivity {
}
