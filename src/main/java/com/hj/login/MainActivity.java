/*
 * Starts AllLoginActivity with request code 1 as soon as it is created. When that screen returns
 * result code 1 with a "result" extra of 1, it shows a short "login succeeded" toast; a missing
 * extra reads as -2.
 */
package com.hj.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class MainActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == 1 && requestCode == 1){
            int result = data.getIntExtra("result",-2);
            if(result == 1){
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        Intent intent = new Intent(this, AllLoginActivity.class);
       startActivityForResult(intent, 1);
    }
}
