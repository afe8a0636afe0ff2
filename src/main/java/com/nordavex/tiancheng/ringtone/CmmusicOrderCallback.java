/*
 * Reports the outcome of an order as a long toast in the adapter's context. The one result code
 * compared below gets a fixed success text, and any other code shows the service's own message.
 */
package com.nordavex.tiancheng.ringtone;

import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.data.Result;

class CmmusicOrderCallback implements CMMusicCallback {
    final RingtoneAdapter outer;

    CmmusicOrderCallback(RingtoneAdapter adapter) {
        outer = adapter;
    }

    public void onOrderResult(Result result)
    {
        // A null result or a null code shows nothing at all.
        if (null != result && result.getResCode() != null)
        {
            if (result.getResCode().equals("000000"))
            {
                Toast.makeText(outer.context, "订购彩铃成功", Toast.LENGTH_LONG).show();
            }
            else
                Toast.makeText(outer.context, result.getResMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void operationResult(Object obj) {
        onOrderResult((Result)obj);
    }
}
