/*
 * Callback that receives the string map produced by an update check.
 */
package com.obretia.app.dailysentence.check;

import java.util.HashMap;

public interface CheckListener {
    /**
     * 检查完成调用
     * @param result
     */
    public void onCheckComplete(HashMap<String, String> result);

}
