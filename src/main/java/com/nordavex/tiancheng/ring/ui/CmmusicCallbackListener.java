/*
 * Reports the result of a CMMusic SDK operation to the user of a SettingActivity as a long toast.
 * The SDK calls operationResult, which casts its argument to Result and passes it to handleResult.
 * handleResult picks the message from the result code.
 */
package com.nordavex.tiancheng.ring.ui;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.Result;

class CmmusicCallbackListener
implements CMMusicCallback {
    /**
     * The activity serves as the context for every toast.
     */
    final SettingActivity activity;

    CmmusicCallbackListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void handleResult(Result result) {
        // A null result shows no toast at all.
        if (result != null) {
            // A result without a code gets a fixed message of its own instead of the server text.
            if (result.getResCode() == null) {
                Toast.makeText(this.activity, "\u5f00\u901a\u54aa\u5495\u7279\u7ea7\u4f1a\u5458\u5931\u8d25", Toast.LENGTH_LONG).show();
                return;
            }
            // The code "000000" gets the other fixed message. Any other non-null code shows
            // getResMsg as returned.
            if (result.getResCode().equals("000000")) {
                Toast.makeText(this.activity, "\u5f00\u901a\u54aa\u5495\u7279\u7ea7\u4f1a\u5458\u6210\u529f", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this.activity, result.getResMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void operationResult(Object object) {
        // The cast throws ClassCastException if the SDK passes anything that is not a Result.
        this.handleResult((Result)object);
    }
}
