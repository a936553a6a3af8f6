/*
 * Shows a single button that opens HomeActivity and then finishes this activity. Because the
 * activity is finished, pressing back from the home screen does not return here.
 */
package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.galrilin.giorgis.android.R;

public class NotificationOnStartActivity extends AppCompatActivity {

    Button btnOpenHome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_on_start);
        btnOpenHome = findViewById(R.id.btn_open_home_noti);
        btnOpenHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotificationOnStartActivity.this,HomeActivity.class));
                // Called after startActivity so this screen leaves the back stack once
                // HomeActivity is launched.
                finish();
            }
        });
    }
}
