// Stand-in for the music SDK (com.cmsc.cmmusic), which can't be had: receives an answer that
// arrives later.
package com.cmsc.cmmusic.common;

public interface CMMusicCallback {
    void operationResult(Object result);
}
