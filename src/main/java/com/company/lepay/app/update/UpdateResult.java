package com.company.lepay.app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.company.lepay.model.entity.UpdateInfo;

/**
 * A newer version the server offers, and the way to fetch it.
 */
public class UpdateResult {
    private final Context context;
    private final UpdateInfo updateInfo;
    private final int requestCode;

    /**
     * Package-private: UpdateManager builds one once the server reports an update.
     */
    UpdateResult(Context context, UpdateInfo updateInfo, int requestCode) {
        this.context = context;
        this.updateInfo = updateInfo;
        this.requestCode = requestCode;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /** Hands the package's address to the system, which downloads it. */
    public void download() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getUrl()));
        // From an Activity, the outcome returns to its onActivityResult under requestCode (0
        // unless set). Any other context has no task to start in, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void startUpdate() {
        download();
    }

    /** Callers override one of the two methods. */
    public static abstract class OnUpdateSuccessListener {
        public void onUpdateSuccess(UpdateResult result) {
        }

        public void onSuccess(UpdateResult result) {
        }
    }

    /** Callers override one of the two methods. */
    public static abstract class OnUpdateErrorListener {
        public void onUpdateError(UpdateError error) {
        }

        public void onError(UpdateError error) {
        }
    }
}
