/*
 * Loads the department tree and the fast-select tags through SelectorRemoteService. It relays each
 * request's start, failure, finish and success events to callbacks held in two fields. The fields
 * are read as each event arrives, not when the request starts. So a callback set or cleared during
 * a request affects the events still to come, and after clearCallbacks the results are dropped.
 * The setters return the presenter so both callbacks can be set in one chain.
 */
package com.pelnevel.android.lyyd.base.selector.presenter;

import com.pelnevel.android.lyyd.base.selector.bean.FastSelectTag;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.service.SelectorRemoteService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;

import java.util.ArrayList;

public class SelectorPresenter {

  private SelectorRemoteService service = new SelectorRemoteService();
  private JsonCallback<SelectorDepartment> departmentCallback;
  private JsonRequestCallback<FastSelectTag> fastSelectCallback;

  /**
   * contextYyid goes out as the request's contextYYID parameter.
   */
  public void loadDepartments(String contextYyid) {
    service.loadAllDepartments(contextYyid, new JsonCallback<SelectorDepartment>(
      SelectorDepartment.class) {
      @Override
      public void onStart(Object tag) {
        if (departmentCallback != null) {
          departmentCallback.onStart(tag);
        }
      }

      @Override
      public void onFailure(String errorCode, String errorMsg, String errorTrace, Object tag) {
        if (departmentCallback != null) {
          departmentCallback.onFailure(errorCode, errorMsg, errorTrace, tag);
        }
      }

      @Override
      public void onFinish(Object tag) {
        // super.onFinish runs first, before the held callback is told.
        super.onFinish(tag);
        if (departmentCallback != null) {
          departmentCallback.onFinish(tag);
        }
      }

      @Override
      public void onSuccess(String requestId, String url, String method, SelectorDepartment result,
        Object tag) {
        if (departmentCallback != null) {
          departmentCallback.onSuccess(requestId, url, method, result, tag);
        }
      }
    });
  }

  public void loadFastSelect() {
    service.loadFastSelect(new JsonRequestCallback<FastSelectTag>(FastSelectTag.class) {
      @Override
      public void onStart(Object tag) {
        if (fastSelectCallback != null) {
          fastSelectCallback.onStart(tag);
        }
      }

      @Override
      public void onFailure(String errorCode, String errorMsg, String errorTrace, Object tag) {
        if (fastSelectCallback != null) {
          fastSelectCallback.onFailure(errorCode, errorMsg, errorTrace, tag);
        }
      }

      @Override
      public void onFinish(Object tag) {
        // Same order as the department request: the base finish handling runs before the relay.
        super.onFinish(tag);
        if (fastSelectCallback != null) {
          fastSelectCallback.onFinish(tag);
        }
      }

      @Override
      public void onSuccess(String requestId, String url, String method,
        ArrayList<FastSelectTag> result, Object tag) {
        if (fastSelectCallback != null) {
          fastSelectCallback.onSuccess(requestId, url, method, result, tag);
        }
      }
    });
  }


  /**
   * Same as calling both setters with null.
   */
  public void clearCallbacks() {
    setDepartmentCallback(null);
    setFastSelectCallback(null);
  }

  public SelectorPresenter setDepartmentCallback(JsonCallback<SelectorDepartment> callback) {
    departmentCallback = callback;
    return this;
  }

  public SelectorPresenter setFastSelectCallback(JsonRequestCallback<FastSelectTag> callback) {
    fastSelectCallback = callback;
    return this;
  }
}
