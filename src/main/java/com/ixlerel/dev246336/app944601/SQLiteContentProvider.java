/*
 * Abstract ContentProvider base holding one Boolean per thread in a ThreadLocal.
 */
package com.ixlerel.dev246336.app944601;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> transactionActive = new ThreadLocal<Boolean>();

}
