/*
 * Shows the result of a CMMusic SDK operation as a long toast in the activity that hosts a
 * SettingFragment. operationResult casts the SDK object to Result and passes it to handleResult.
 */
package com.nordavex.tiancheng.ring.ui;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.Result;

class CmmusicCallbackListenerFragment
implements CMMusicCallback {
    final SettingFragment fragment;

    CmmusicCallbackListenerFragment(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public void handleResult(Result result) {
        // A null result, or a result with a null code, shows nothing.
        if (result != null && result.getResCode() != null) {
            // Only "000000" shows the fixed message. Every other code shows getResMsg.
            if (result.getResCode().equals("000000")) {
                Toast.makeText(this.fragment.getActivity(), "\u5f00\u901a\u54aa\u5495\u7279\u7ea7\u4f1a\u5458\u6210\u529f", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this.fragment.getActivity(), result.getResMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void operationResult(Object object) {
        // The cast throws ClassCastException for anything other than a Result.
        this.handleResult((Result)object);
    }
}
