/*
 * Shows an alert built from a title, a message and a button text. Pressing the button logs the
 * user out of the session and restarts the app at the login screen.
 */
package com.company.lepay.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;

import com.company.lepay.R;
import com.company.lepay.app.AppController;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.LoginActivity;

/**
 * 强制更新弹窗
 */


public class ForceUpdateDialog extends DialogFragment{
    String title;
    String content;
    String buttonText;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * The three texts travel in the fragment arguments under the keys title, content and strBtn,
     * which onCreateDialog reads back, so they survive the fragment being re-created.
     */
    public static ForceUpdateDialog newInstance(String title, String content,String buttonText){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("content",content);
        bundle.putString("strBtn",buttonText);
        ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog();
        forceUpdateDialog.setArguments(bundle);
        return forceUpdateDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        title = getArguments().getString("title");
        content = getArguments().getString("content");
        buttonText = getArguments().getString("strBtn");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title).setMessage(content).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Logout goes through the application context, so it does not depend on this
                // dialog's activity.
                UserSession.getInstance(AppController.getInstance().getApplicationContext()).logout();

                Intent intent = new Intent(getActivity(),LoginActivity.class);
                // CLEAR_TASK with NEW_TASK removes the activities already in the task, so back
                // cannot return to the screens behind the login.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return builder.create();
    }
}
