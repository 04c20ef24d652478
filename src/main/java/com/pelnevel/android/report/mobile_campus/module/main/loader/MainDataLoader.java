/*
 * Loads the main-screen data sets (banners, main list, tabs, messages, campus list and office
 * list) through a MessageRepository and a ListRepository. It relays each response to a callback
 * that the caller registers through the chained setters. Every load method except loadMessages
 * wraps its request in an anonymous callback. That callback reads the matching field each time an
 * event fires and forwards the event only when the field is non-null, so a callback can be
 * registered after the load has started, and events are silently dropped while none is set.
 * loadMessages instead passes the current messageCallback object to the repository directly.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;
import com.pelnevel.android.report.mobile_campus.module.main.repository.ListRepository;
import com.pelnevel.android.report.mobile_campus.module.main.repository.MessageRepository;

import java.util.ArrayList;

public class MainDataLoader {

    private MessageRepository messageRepository;
    private ListRepository listRepository;
    /**
     * JsonRequestCallback receivers get onStart as well as finish, failure and success, and their
     * onSuccess carries an ArrayList of items; the two JsonCallback receivers below get a single
     * parsed object instead.
     */
    private JsonRequestCallback<MainMessageItem.DataBannerBean> bannerCallback;
    private JsonRequestCallback<MainMessageItem> messageCallback;
    private JsonRequestCallback<MainList> mainListCallback;
    private JsonRequestCallback<MainTab>tabCallback;
    private JsonCallback<ICampusList> campusListCallback;
    private JsonCallback<IOfficeList> officeListCallback;

    /**
     * Each loader owns its own pair of repositories, created here, so every load call on this
     * instance goes through these two objects.
     */
    public MainDataLoader() {
        messageRepository = new MessageRepository();
        listRepository = new ListRepository();
    }

    public void loadBanners() {
        // The wrapper is built with the element class of the expected data; the bannerCallback
        // field is read when each event arrives, not when loadBanners is called.
        messageRepository.getBanners(new JsonRequestCallback<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {

            @Override
            public void onFinish(Object extra) {
                if (bannerCallback != null) {
                    bannerCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // The base onStart runs before the event is forwarded, so the wrapper keeps its
                // inherited start behaviour whether or not a callback is set.
                super.onStart(extra);
                if (bannerCallback != null) {
                    bannerCallback.onStart(extra);
                }
            }

            @Override
            public void onFailure(String dtype, String code, String msg, Object extra) {
                if (bannerCallback != null) {
                    bannerCallback.onFailure(dtype, code, msg, extra);
                }
            }

            @Override
            public void onSuccess(String dtype, String code, String msg, ArrayList<MainMessageItem.DataBannerBean> data, Object extra) {
                if (bannerCallback != null) {
                    bannerCallback.onSuccess(dtype, code, msg, data, extra);
                }
            }

        });
    }

    public void loadCampusList(){
        // Only onFinish, onFailure and onSuccess are overridden here, so campusListCallback never
        // receives an onStart from this wrapper; onSuccess hands over one ICampusList object
        // rather than a list.
        listRepository.getCampusList(new JsonCallback<ICampusList>(ICampusList.class){

            @Override
            public void onFinish(Object extra) {
                if (campusListCallback != null) {
                    campusListCallback.onFinish(extra);
                }
            }

            @Override
            public void onFailure(String dtype, String code, String msg, Object extra) {
                if (campusListCallback != null) {
                    campusListCallback.onFailure(dtype, code, msg, extra);
                }
            }

            @Override
            public void onSuccess(String dtype, String code, String msg, ICampusList data, Object extra) {
                if (campusListCallback != null) {
                    campusListCallback.onSuccess(dtype, code, msg, data, extra);
                }
            }
        });
    }

    public void loadOfficeList(){
        // Same relay shape as the campus list: no onStart is forwarded, and success delivers a
        // single IOfficeList.
        listRepository.getOfficeList(new JsonCallback<IOfficeList>(IOfficeList.class){

            @Override
            public void onFinish(Object extra) {
                if (officeListCallback != null) {
                    officeListCallback.onFinish(extra);
                }
            }

            @Override
            public void onFailure(String dtype, String code, String msg, Object extra) {
                if (officeListCallback != null) {
                    officeListCallback.onFailure(dtype, code, msg, extra);
                }
            }

            @Override
            public void onSuccess(String dtype, String code, String msg, IOfficeList data, Object extra) {
                if (officeListCallback != null) {
                    officeListCallback.onSuccess(dtype, code, msg, data, extra);
                }
            }
        });
    }

    public void load(){
        // Fetches the main list and relays all four events to mainListCallback, with success
        // delivering an ArrayList of MainList entries.
        listRepository.getMainList(new JsonRequestCallback<MainList>(MainList.class) {
            @Override
            public void onFinish(Object extra) {
                if (mainListCallback != null) {
                    mainListCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if (mainListCallback != null) {
                    mainListCallback.onStart(extra);
                }
            }

            @Override
            public void onFailure(String dtype, String code, String msg, Object extra) {
                if (mainListCallback != null) {
                    mainListCallback.onFailure(dtype, code, msg, extra);
                }
            }

            @Override
            public void onSuccess(String dtype, String code, String msg, ArrayList<MainList> data, Object extra) {
                if (mainListCallback != null) {
                    mainListCallback.onSuccess(dtype, code, msg, data, extra);
                }
            }
        });
    }

    public void loadMessages() {
        // Unlike the other loads there is no wrapper, so the callback must be set before this
        // call; setting it afterwards has no effect on a request already issued.
        messageRepository.getMessages(messageCallback);
    }

    public void loadTabs(){
        // Relays tab loading to tabCallback, including onStart, with success delivering an
        // ArrayList of MainTab entries.
        listRepository.getTabs(new JsonRequestCallback<MainTab>(MainTab.class) {

            @Override
            public void onFinish(Object extra) {
                if (tabCallback != null) {
                    tabCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if (tabCallback != null) {
                    tabCallback.onStart(extra);
                }
            }

            @Override
            public void onFailure(String dtype, String code, String msg, Object extra) {
                if (tabCallback != null) {
                    tabCallback.onFailure(dtype, code, msg, extra);
                }
            }

            @Override
            public void onSuccess(String dtype, String code, String msg, ArrayList<MainTab> data, Object extra) {
                if (tabCallback != null) {
                    tabCallback.onSuccess(dtype, code, msg, data, extra);
                }
            }

        });
    }



    /*-------------对外开放的方法---------------*/

    public MainDataLoader setBannerCallback(JsonRequestCallback<MainMessageItem.DataBannerBean> imageCallback) {
        // Each setter stores the reference and returns this so calls can be chained, for example
        // new MainDataLoader().setTabCallback(cb).loadTabs(). Replacing a callback also redirects
        // later events of a request that is still pending, because the wrappers read the field at
        // event time.
        this.bannerCallback = imageCallback;
        return this;
    }

    public MainDataLoader setCampusListCallback(JsonCallback<ICampusList> imageCallback) {
        this.campusListCallback = imageCallback;
        return this;
    }


    /**
     * Takes effect only for loadMessages calls made after it, since the repository receives this
     * object itself.
     */
    public MainDataLoader setMessageCallback(JsonRequestCallback<MainMessageItem> messageCallback) {
        this.messageCallback = messageCallback;
        return this;
    }

    public MainDataLoader setMainListCallback(JsonRequestCallback<MainList> mainListCallback){
        this.mainListCallback = mainListCallback;
        return this;
    }

    public MainDataLoader setTabCallback(JsonRequestCallback<MainTab> tabCallback){
        this.tabCallback = tabCallback;
        return this;
    }

    public MainDataLoader setOfficeListCallback(JsonCallback<IOfficeList> officeListCallback){
        this.officeListCallback = officeListCallback;
        return this;
    }
}
