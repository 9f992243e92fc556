/*
 * Lets the user pick a backend server from a spinner and saves that choice for the next app start.
 * Each selection builds a ServerIP, fills its test base and resource URLs from the spinner
 * position, and copies that test pair into the active pair. The result is saved through
 * ServerIpStore. A dialog then follows, whose negative button ends the app process.
 */
package com.company.lepay.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.entity.ServerIP;
import com.company.lepay.model.prefs.ServerIpStore;
import com.company.lepay.ui.dialog.AlertDialogFactory;

public class PanelActivity extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; the field must not be private so
     * PanelActivity_ViewBinding can assign it.
     */
    @BindView(R.id.spiIp) protected AppCompatSpinner spinner;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panel);
        ButterKnife.bind(this);

        // Android's Spinner also reports its initial selection once it is laid out, so position 0
        // is saved and the dialog appears as soon as the screen opens, not only after the user
        // changes the choice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ServerIP serverIP = new ServerIP();
                serverIP.setApiBaseUrl("https://api.schoolwallet.example/index.php/");
                serverIP.setApiResourceUrl("");
                // Positions 0 to 4 each set a fixed test URL pair; any other position falls to
                // default and leaves the test fields as this code found them before they are
                // copied below.
                switch (position) {
                    case 0:
                        serverIP.setApiBaseUrlTest("https://192.168.2.240:9980/index.php/api/portNew/");
                        serverIP.setApiResourceUrlTest("https://192.168.2.240:9981/index.php/");
                        break;
                    case 1:
                        serverIP.setApiBaseUrlTest("https://api.schoolwallet.example/index.php/");
                        serverIP.setApiResourceUrlTest("");
                        break;
                    case 2:

                        serverIP.setApiBaseUrlTest("http://203.0.113.25:9200/");
                        serverIP.setApiResourceUrlTest("");
                        break;
                    case 3:

                        serverIP.setApiBaseUrlTest("http://192.168.100.22:8080/");
                        serverIP.setApiResourceUrlTest("");
                        break;
                    case 4:

                        serverIP.setApiBaseUrlTest("http://192.168.100.18:8083/");
                        serverIP.setApiResourceUrlTest("");
                        break;
                    default:
                        break;
                }
                // the chosen server becomes the one ServerIpStore.getBaseUrl/getResourceUrl return
                serverIP.setApiBaseUrl(serverIP.getApiBaseUrlTest());
                serverIP.setApiResourceUrl(serverIP.getApiResourceUrlTest());
                // Saving happens before the dialog is shown, so the choice is stored even if the
                // dialog is cancelled (setCancelable(true)) and the process keeps running.
                ServerIpStore.getInstance(PanelActivity.this).saveServerIp(serverIP);
                // The process is killed so the chosen server is used on the next start
                AlertDialogFactory.create(PanelActivity.this)
                        .setMessage("")
                        .setCancelable(true)
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Process.killProcess(Process.myPid());
                                PanelActivity.this.finish();
                            }
                        })
                        .show();
            }

            // Nothing is stored here, so the last saved server stays in effect.
            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


}
