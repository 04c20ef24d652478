/*
 * Gives the selector screen one entry point per selector request and relays each response to a
 * listener stored in a field. Each public method calls the matching SelectorApi method with an
 * anonymous adapter that fixes the result type. The adapter forwards onStart, onFinish, onFailure
 * and onSuccess to its field when that field is non-null. Listeners are registered through setters
 * that return this, so a caller can chain the setters and then trigger requests. Because each
 * field is read only when an event arrives, a listener set after a request has started still gets
 * the later events, and a field left null drops that request's results.
 */
package com.pelnevel.android.lyyd.base.chat;

import com.pelnevel.android.lyyd.base.api.SelectorApi;
import com.pelnevel.android.lyyd.base.bean.FastSelect;
import com.pelnevel.android.lyyd.base.bean.SearchAllUser;
import com.pelnevel.android.lyyd.base.bean.SelectorInfo;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;

import java.util.ArrayList;

public class SelectorController {

    /**
     * Every request method of the controller goes through this one SelectorApi instance.
     */
    private SelectorApi selectorApi = new SelectorApi();

    /**
     * Receives the single SelectorInfo returned by clickAllCheck.
     */
    private JsonCallback<SelectorInfo> allCheckCallback;

    /**
     * Receives the list of strings returned by clickCheck; it is a list callback because that
     * request goes through requestList.
     */
    private JsonRequestCallback<String> clickCheckCallback;

    /**
     * Receives the FastSelect list from loadFastSelect. It is separate from fastSelectTabCallback,
     * which serves clickFastSelectTab.
     */
    private JsonRequestCallback<FastSelect> fastSelectCallback;

    /**
     * Receives the SelectorInfo from loadMainSelect.
     */
    private JsonCallback<SelectorInfo> mainSelectCallback;

    /**
     * Receives the SelectorInfo from loadNextInfo.
     */
    private JsonCallback<SelectorInfo> nextInfoCallback;

    /**
     * Receives the user list from secondSearchUser. It has the same type as userInfoCallback, so
     * one listener object may be set in both fields and will then hear both requests.
     */
    private JsonRequestCallback<SearchAllUser.UserBean> secondSearchCallback;


    /**
     * Receives the single SearchAllUser object from searchAllUser, unlike the two fields that
     * receive user lists.
     */
    private JsonCallback<SearchAllUser> searchAllUserCallback;

    /**
     * Receives the user list from loadUserInfo.
     */
    private JsonRequestCallback<SearchAllUser.UserBean> userInfoCallback;

    /**
     * Receives the SelectorInfo from clickFastSelectTab. Four fields share the type
     * JsonCallback<SelectorInfo>, so which setter is used decides which request a listener hears.
     */
    private JsonCallback<SelectorInfo> fastSelectTabCallback;

    /**
     * Registers the listener for loadMainSelect. Like every setter here, it replaces any earlier
     * listener and returns this for chaining.
     */
    public SelectorController setMainSelectCallback(JsonCallback<SelectorInfo> callback) {
        mainSelectCallback = callback;
        return this;
    }

    /**
     * Sends the code and expects one SelectorInfo, which the adapter passes to allCheckCallback.
     */
    public void clickAllCheck(String code) {
        selectorApi.clickAllCheck(code, new JsonCallback<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onFinish(Object tag) {
                if(allCheckCallback != null) {
                    allCheckCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                // The base onStart runs before the listener is told; every adapter in this class
                // keeps that order.
                super.onStart(tag);
                if(allCheckCallback != null) {
                    allCheckCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(allCheckCallback != null) {
                    allCheckCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, SelectorInfo content, Object tag) {
                // The content goes through unchanged, along with the url, request code, first code
                // and tag. The other adapters relay their content in the same way.
                if(allCheckCallback != null) {
                    allCheckCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Sends the code and expects a list of strings. Using JsonRequestCallback makes onSuccess
     * receive an ArrayList instead of a single object.
     */
    public void clickCheck(String code) {
        selectorApi.clickCheck(code, new JsonRequestCallback<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                if(clickCheckCallback != null) {
                    clickCheckCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(clickCheckCallback != null) {
                    clickCheckCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(clickCheckCallback != null) {
                    clickCheckCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, ArrayList<String> content, Object tag) {
                if(clickCheckCallback != null) {
                    clickCheckCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Sends the code and expects one SelectorInfo, which is reported to fastSelectTabCallback
     * rather than fastSelectCallback.
     */
    public void clickFastSelectTab(String code) {
        selectorApi.clickFastSelectTab(code, new JsonCallback<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onFinish(Object tag) {
                if(fastSelectTabCallback != null) {
                    fastSelectTabCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(fastSelectTabCallback != null) {
                    fastSelectTabCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(fastSelectTabCallback != null) {
                    fastSelectTabCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, SelectorInfo content, Object tag) {
                if(fastSelectTabCallback != null) {
                    fastSelectTabCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Takes no arguments; the FastSelect list from the response goes to fastSelectCallback.
     */
    public <T> void loadFastSelect() {
        selectorApi.loadFastSelect(new JsonRequestCallback<FastSelect>(FastSelect.class) {
            @Override
            public void onFinish(Object tag) {
                if(fastSelectCallback != null) {
                    fastSelectCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(fastSelectCallback != null) {
                    fastSelectCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(fastSelectCallback != null) {
                    fastSelectCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, ArrayList<FastSelect> content, Object tag) {
                if(fastSelectCallback != null) {
                    fastSelectCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Takes no arguments; the SelectorInfo goes to mainSelectCallback, which setMainSelectCallback
     * fills.
     */
    public void loadMainSelect() {
        selectorApi.loadMainSelect(new JsonCallback<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onFinish(Object tag) {
                if(mainSelectCallback != null) {
                    mainSelectCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(mainSelectCallback != null) {
                    mainSelectCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(mainSelectCallback != null) {
                    mainSelectCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, SelectorInfo content, Object tag) {
                if(mainSelectCallback != null) {
                    mainSelectCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Sends the code together with the userIds string and returns one SelectorInfo to
     * nextInfoCallback.
     */
    public void loadNextInfo(String code, String userIds) {
        selectorApi.loadNextInfo(code, userIds, new JsonCallback<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onFinish(Object tag) {
                if(nextInfoCallback != null) {
                    nextInfoCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(nextInfoCallback != null) {
                    nextInfoCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(nextInfoCallback != null) {
                    nextInfoCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, SelectorInfo content, Object tag) {
                if(nextInfoCallback != null) {
                    nextInfoCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Sends the users string and returns a UserBean list to userInfoCallback.
     */
    public void loadUserInfo(String users) {
        selectorApi.loadUserInfo(users, new JsonRequestCallback<SearchAllUser.UserBean>(SearchAllUser.UserBean.class) {
            @Override
            public void onFinish(Object tag) {
                if(userInfoCallback != null) {
                    userInfoCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(userInfoCallback != null) {
                    userInfoCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(userInfoCallback != null) {
                    userInfoCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, ArrayList<SearchAllUser.UserBean> content, Object tag) {
                if(userInfoCallback != null) {
                    userInfoCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Sends only the keyword and returns one SearchAllUser object to searchAllUserCallback.
     */
    public void searchAllUser(String keyword) {
        selectorApi.searchAllUser(keyword, new JsonCallback<SearchAllUser>(SearchAllUser.class) {
            @Override
            public void onFinish(Object tag) {
                if(searchAllUserCallback != null) {
                    searchAllUserCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(searchAllUserCallback != null) {
                    searchAllUserCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(searchAllUserCallback != null) {
                    searchAllUserCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, SearchAllUser content, Object tag) {
                if(searchAllUserCallback != null) {
                    searchAllUserCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Sends the keyword together with userIds and returns a UserBean list to secondSearchCallback.
     */
    public void secondSearchUser(String userIds, String keyword) {
        selectorApi.secondSearchUser(userIds, keyword, new JsonRequestCallback<SearchAllUser.UserBean>(SearchAllUser.UserBean.class) {
            @Override
            public void onFinish(Object tag) {
                if(secondSearchCallback != null) {
                    secondSearchCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if(secondSearchCallback != null) {
                    secondSearchCallback.onStart(tag);
                }
            }

            @Override
            public void onFailure(String errorNo, String errorMsg, String url, Object tag) {
                if(secondSearchCallback != null) {
                    secondSearchCallback.onFailure(errorNo, errorMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String url, String requestCode, String firstCode, ArrayList<SearchAllUser.UserBean> content, Object tag) {
                if(secondSearchCallback != null) {
                    secondSearchCallback.onSuccess(url, requestCode, firstCode, content, tag);
                }
            }
        });
    }

    /**
     * Setting a listener replaces the previous one. Passing null stops clickAllCheck events from
     * being relayed, including those of a request that is already in flight.
     */
    public SelectorController setAllCheckCallback(JsonCallback<SelectorInfo> callback) {
        this.allCheckCallback = callback;
        return this;
    }

    /**
     * Takes a JsonRequestCallback because clickCheck results arrive as a list.
     */
    public SelectorController setClickCheckCallback(JsonRequestCallback<String> callback) {
        this.clickCheckCallback = callback;
        return this;
    }

    /**
     * Serves clickFastSelectTab only; loadFastSelect reports to the listener set by
     * setFastSelectCallback.
     */
    public SelectorController setFastSelectTabCallback(JsonCallback<SelectorInfo> callback) {
        this.fastSelectTabCallback = callback;
        return this;
    }

    public SelectorController setFastSelectCallback(JsonRequestCallback<FastSelect> callback) {
        this.fastSelectCallback = callback;
        return this;
    }

    /**
     * Serves loadUserInfo; secondSearchUser has its own setter even though the listener type is
     * the same.
     */
    public SelectorController setUserInfoCallback(JsonRequestCallback<SearchAllUser.UserBean> callback) {
        this.userInfoCallback = callback;
        return this;
    }

    public SelectorController setNextInfoCallback(JsonCallback<SelectorInfo> callback) {
        this.nextInfoCallback = callback;
        return this;
    }

    public SelectorController setSearchAllUserCallback(JsonCallback<SearchAllUser> callback) {
        this.searchAllUserCallback = callback;
        return this;
    }

    public SelectorController setSecondSearchCallback(JsonRequestCallback<SearchAllUser.UserBean> callback) {
        this.secondSearchCallback = callback;
        return this;
    }
}
