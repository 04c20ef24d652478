/*
 * Treats a link id as a special to-do when it is exactly "unifyTodo", equals "xiaoche" or "xiaoli"
 * in any letter case, or ends with "_zoomin"; a null or empty id gives false.
 */
package com.pelnevel.android.lyyd.base.messaging;

import android.text.TextUtils;

/**
 * unifyTodo、xiaoche、xiaoli 及以 _zoomin 结尾的标识返回 true
 */
public class SpecialTodoChecker {
    public static boolean isSpecialTodo(String linkUrl){
        // Calling equals on the literal keeps a null linkUrl safe here; this match is
        // case-sensitive, unlike the two names checked below.
        if ("unifyTodo".equals(linkUrl)){
            return true;
        }
        if (TextUtils.isEmpty(linkUrl)){
            return false;
        }
        return "xiaoche".equalsIgnoreCase(linkUrl)
                || "xiaoli".equalsIgnoreCase(linkUrl)
                || linkUrl.endsWith("_zoomin");
    }
}
