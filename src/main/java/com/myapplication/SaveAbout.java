/*
 * Shows a static about screen from its layout; back() leaves it the same way the system Back
 * button does.
 */
package com.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SaveAbout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_about);

    }
    public void back(View view)
    {
        onBackPressed();
    }
}
