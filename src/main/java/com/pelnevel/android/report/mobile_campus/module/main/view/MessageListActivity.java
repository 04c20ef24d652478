/*
 * Shows the user's notification messages in a paged pull-to-refresh list and lets them open
 * messages, mark them read, and delete them one at a time, in batches or all at once. initViews
 * finds the views, builds the popup menu and adapter, and requests page 1; initData then wires the
 * listeners, several of which use popup views that only initPopupWindow assigns, so initViews must
 * run first. Every list request goes through loadMessages, whose callback replaces the list when
 * pageIndex is 1 and appends otherwise. The adapter's mode (0 normal, 1 edit) decides whether a
 * tap opens a message or toggles its selection. Action callbacks on MainMessageRepository update
 * adapter rows in place and may reload page 1.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.messaging.BadgeUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonRequestCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppLogger;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DialogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpUtil;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainMessageRepository;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页
 */
public class MessageListActivity extends BaseActivityEx {
    ImageView backButton;
    LinearLayout editLayout;
    BLTextView editButton;
    TextView deleteCountText;

    /**
     * Rounded backgrounds built at the end of initViews; toggleEditMode swaps the edit button to
     * cancelBackground when entering mode 1 and back to editBackground when leaving it.
     */
    Drawable cancelBackground;
    Drawable editBackground;

    /**
     * These popup-menu views come from the inflated popup layout in initPopupWindow, not from the
     * activity layout, so they are null until that method has run.
     */
    TextView allReadText;
    View line1;
    View line2;
    TextView allDeleteText;
    TextView batchDeleteText;
    PopupWindow popupWindow;

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MessageListAdapter adapter;
    private MainMessageRepository presenter;

    /**
     * Same data as the adapter rows: setMessages replaces this reference with the list it
     * receives, and appendMessages adds each new page to it.
     */
    private List<MainNotificationV2> notifications = new ArrayList();

    /**
     * One-based page that the next loadMessages call requests; refresh and post-delete reloads
     * reset it to 1, and load-more raises it before the request.
     */
    private int pageIndex = 1;
    /**
     * Expected page length, used twice: a response shorter than this turns off pull-up loading,
     * and a list shorter than this after a delete triggers a page-1 reload.
     */
    private int pageSize = 15;

    @Override
    public boolean shouldInterceptIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mobile_campus_activity_message_list;
    }

    @Override
    public void initViews() {
        backButton = findViewTyped(R.id.ivBack);
        editLayout = findViewTyped(R.id.llEdit);
        editButton = findViewTyped(R.id.tvEdit);
        deleteCountText = findViewTyped(R.id.tvDelete);
        // Must follow the lookup of editLayout above, because initPopupWindow may make editLayout
        // visible based on the global switch.
        initPopupWindow();

        stateView = findViewTyped(R.id.common_multi_state_view);
        refreshLayout = findViewTyped(R.id.common_refresh_layout);
        listView = findViewTyped(R.id.common_refresh_lv);
        // Load-more starts enabled; the first successful load turns it off if page 1 comes back
        // shorter than pageSize.
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new MessageListAdapter(context, new MessageListAdapter.OnItemActionListener() {
            @Override
            public void onItemLongClick(int postition) {
                // 长按删除消息，紧急消息不可删除
                if (adapter.getMode() == 0) {
                    MainNotificationV2 item = adapter.getItem(postition);
                    if (item.isEmc == 1)
                        return;
                    // The popup is closed first so it is not left open over the confirmation
                    // dialog.
                    popupWindow.dismiss();
                    ConfirmDialog confirmDialog = new ConfirmDialog(
                            getActivityContext(),
                            "删除消息",
                            "是否删除该消息？",
                            "取消",
                            "确认",
                            new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    // The item and its position are captured at long-press time;
                                    // deleteMessage removes the row at that position when the
                                    // server confirms.
                                    deleteMessage(item.XLH, item.isEmc, postition);
                                }
                            });
                    confirmDialog.show();
                }
            }

            @Override
            public void onItemClick(int postition) {
                // 普通模式下，进行未读标记和跳转APP
                // 编辑模式下，进行选取/取消选取
                int currentMode = adapter.getMode();
                final MainNotificationV2 item = adapter.getItem(postition);
                if (currentMode == 0) {
                    popupWindow.dismiss();
                    // 未读消息，点击后标记为已读
                    if ("1".equals(item.STATE)) {
                        markAsRead(item.XLH, item.BATCHID, item.isEmc, postition);
                    }
                    // Emergency items open the detail page without content or sender; other items
                    // jump to their attached app when EXT has a non-empty LX, else open the detail
                    // page with content included.
                    if (item.isEmc == 1) {
                        openMessageDetail(item, false);
                    } else {
                        AppInfo app = adapter.getItem(postition).EXT;
                        if (app != null && !TextUtils.isEmpty(app.getLX())) {
                            AppJumpUtil.jumpToApp((BaseActivity) context, app);
                        } else {
                            openMessageDetail(item, true);
                        }
                    }
                } else {
                    // In edit mode a tap flips selection and then recounts the whole list for the
                    // delete label; for example, with three rows selected the label reads 删除（3）.
                    item.isSelected = !item.isSelected;
                    adapter.notifyDataSetChanged();
                    int count = countSelected();
                    deleteCountText.setText("删除（" + count + "）");
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // The repository must exist before loadMessages below, which registers its callback on it.
        presenter = new MainMessageRepository();
        // 加载消息列表
        pageIndex = 1;
        loadMessages();

        // 按钮背景色
        editBackground = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dpToPx(context, 6.0F))
                .setSolidColor(Color.parseColor("#171B68B7")).build();
        cancelBackground = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dpToPx(context, 6.0F))
                .setSolidColor(Color.parseColor("#17999999")).build();
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text forwards to editLayout, so both views share one handler.
                editLayout.performClick();
            }
        });
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开弹出框，或者退出编辑模式
                if (adapter.getMode() == 0) {
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                    else
                        popupWindow.showAsDropDown(editButton, 0, -20);
                } else {
                    toggleEditMode();
                }
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh always goes back to page 1, so the response replaces the whole
                // list.
                pageIndex = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request; loadMessages lowers it again on
                // failure so the same page is retried next time.
                pageIndex++;
                loadMessages();
            }
        });
        allReadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        getActivityContext(),
                        "全部标记为已读",
                        "确认要将全部消息状态设置为\n已读吗？",
                        "取消",
                        "确认",
                        new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                // On success only the rows already loaded are set to read (STATE
                                // "2"); a failure is silent and leaves every row as it was.
                                presenter.withReadAllCallback(new JsonCallback<String>(String.class) {
                                    @Override
                                    public void onSuccess(String resultCode, String message, String timestamp, String signature, Object object) {
                                        for (int index = 0; index < adapter.getCount(); index++) {
                                            adapter.getItem(index).STATE = "2";
                                        }
                                        adapter.notifyDataSetChanged();
                                        showToast("全部消息标记为已读");
                                    }

                                    @Override
                                    public void onFinish(Object object) {
                                    }

                                    @Override
                                    public void onFailure(String resultCode, String message, String timestamp, Object object) {
                                    }
                                }).markAllAsRead();
                            }
                        });
                confirmDialog.show();
                // The popup is dismissed after the dialog is shown, while the other menu entries
                // dismiss it first; either way it is closed before the user confirms.
                popupWindow.dismiss();
            }
        });
        allDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        getActivityContext(),
                        "删除全部消息",
                        "确认要将全部消息删除吗？",
                        "取消",
                        "确认",
                        new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                deleteAll();
                            }
                        });
                confirmDialog.show();
            }
        });
        batchDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Batch delete does not send anything yet; it only switches the list into edit
                // mode so rows can be selected.
                toggleEditMode();
            }
        });
        deleteCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                int count = countSelected();
                // With nothing selected no dialog or request is made, only a prompt to choose
                // items.
                if (count > 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(
                            getActivityContext(),
                            "删除消息",
                            "确认要将这" + count + "条消息删除吗？",
                            "取消",
                            "确认",
                            new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(ConfirmDialog dialog) {
                                    deleteSelected();
                                }
                            });
                    confirmDialog.show();
                } else {
                    showToast("请选择删除项");
                }
            }
        });
    }

    /**
     * 打开消息详情页面
     *
     * @param message 消息
     */
    private void openMessageDetail(MainNotificationV2 message, boolean getContent) {
        // The detail page receives its data through this bundle; XLH is passed through
        // String.valueOf, so a null XLH arrives as the text "null".
        Bundle param = new Bundle();
        param.putString("channelCode", message.channelCode);
        param.putString("xlh", String.valueOf(message.XLH));
        param.putString("title", message.TITLE);
        param.putString("SENDTIME", message.SENDTIME);
        // Only the non-emergency path passes true, so only those messages carry CONTENT and SENDBY
        // to the detail page.
        if (getContent) {
            param.putString("CONTENT", message.CONTENT);
            param.putString("SENDBY", message.SENDBY);
        }
        ((BaseActivity) context).openActivityByName((BaseActivity) context, AppConstants.MESSAGE_DETAIL_ACTIVITY, param);
    }

    /**
     * 初始化弹出框
     */
    private void initPopupWindow() {
        // Inflated without a parent because the view is handed straight to the PopupWindow, which
        // sizes it to wrap its content.
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_window_message_list, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The handlers in this class close the popup themselves by calling dismiss before each
        // action.
        popupWindow.setOutsideTouchable(false);
        allReadText = popupWindowView.findViewById(R.id.tvAllRead);
        line1 = popupWindowView.findViewById(R.id.vLine1);
        line2 = popupWindowView.findViewById(R.id.vLine2);
        allDeleteText = popupWindowView.findViewById(R.id.tvAllDelete);
        // The popup layout has its own tvDelete id for the batch-delete entry, separate from the
        // tvDelete view in the activity layout that deleteCountText holds.
        batchDeleteText = popupWindowView.findViewById(R.id.tvDelete);
        // 编辑按钮是否显示，按钮是否显示，都由全局开关决定
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        AppLogger.log("SystemSwitch", systemSwitch);
        // When the switch is null nothing here runs, so editLayout and the three menu entries keep
        // whatever visibility their layouts declare.
        if (systemSwitch != null) {
            String allMessagesRead = systemSwitch.getAll_messages_read();
            String allMessagesDelete = systemSwitch.getAll_messages_delete();
            String batchMessagesDelete = systemSwitch.getBatch_messages_delete();
            // 只要一个按钮显示，便显示编辑按钮
            if ("1".equals(allMessagesRead) || "1".equals(allMessagesDelete) || "1".equals(batchMessagesDelete)) {
                editLayout.setVisibility(View.VISIBLE);
            }
            // Each menu entry shows or hides together with its separator line, so a hidden entry
            // leaves no stray divider.
            if ("1".equals(allMessagesRead)) {
                allReadText.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            } else {
                allReadText.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            if ("1".equals(allMessagesDelete)) {
                allDeleteText.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            } else {
                allDeleteText.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
            }
            if ("1".equals(batchMessagesDelete)) {
                batchDeleteText.setVisibility(View.VISIBLE);
            } else {
                batchDeleteText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        // A fresh callback is registered before each request; it reads pageIndex at response time
        // to decide between replacing and appending.
        presenter.setMessageCallback(new JsonRequestCallback<MainNotificationV2>(MainNotificationV2.class) {
            @Override
            public void onSuccess(String resultCode, String message, String timestamp, ArrayList<MainNotificationV2> resultDatas, Object object) {
                // Closes any loading dialog left over, such as one shown by a delete whose refill
                // triggered this reload.
                DialogUtil.dismissLoading();
                // Page 1 replaces the list, which drops every selection, so the delete counter is
                // reset to zero at the same time.
                if (pageIndex == 1) {
                    setMessages(resultDatas);
                    deleteCountText.setText("删除（0）");
                } else {
                    appendMessages(resultDatas);
                }
                // Example with pageSize 15: a page of 10 rows turns pull-up loading off, while
                // exactly 15 keeps it on even if the next page turns out empty.
                if (resultDatas == null || resultDatas.size() < pageSize) {
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    refreshLayout.setPullUpToLoadEnable(true);
                }
            }

            @Override
            public void onFinish(Object object) {
                // Runs for success and failure alike, stopping both spinners and choosing the
                // content or empty view from the current adapter row count.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (adapter.getCount() > 0) {
                    showDefaultContentView(stateView);
                } else {
                    showDefaultEmptyView(stateView);
                }
            }

            @Override
            public void onStart(Object object) {
                super.onStart(object);
            }

            @Override
            public void onFailure(String resultCode, String message, String timestamp, Object object) {
                // Undoes the increment from load-more; for example, a failed page 3 sets pageIndex
                // back to 2, so the next pull-up asks for page 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast(message);
            }
        }).loadMessages("" + pageIndex);
    }


    /**
     * 将消息标记为已读
     *
     * @param xlh     消息序列号
     * @param batchId 批次号
     * @param isEmc   是否是紧急消息
     * @param postion 在列表中的位置
     */
    private void markAsRead(String xlh, String batchId, int isEmc, final int postion) {
        // On success the row at the given position is set to read locally and the app badge drops
        // by one; a failure is only logged and the row stays unread.
        presenter.withActionCallback(new JsonCallback<String>(String.class) {
            @Override
            public void onFailure(String resultCode, String message, String requestId, Object object) {
                super.onFailure(resultCode, message, requestId, object);
                LogUtil.error(MessageListActivity.class, message);
            }

            @Override
            public void onSuccess(String resultCode, String message, String timestamp, String signature, Object object) {
                // 标记为已读
                ((MainNotificationV2) adapter.getDatas().get(postion)).STATE = "2";
                adapter.notifyDataSetChanged();
                BadgeUtil.decreaseBadge(getActivityContext());
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
            }
        })
                .markAsRead(xlh, batchId, isEmc == 1 ? String.valueOf(isEmc) : "");
    }

    /**
     * 长按删除单条消息
     *
     * @param xlh      消息序列号
     * @param isEmc    是否是紧急消息
     * @param position 在列表中的位置
     */
    private void deleteMessage(String xlh, int isEmc, int position) {
        // Shows a loading dialog while the request runs; on success the row is removed by
        // position, and onFinish closes the dialog and may reload page 1.
        presenter.withActionCallback(new JsonCallback<String>(String.class) {
            @Override
            public void onFailure(String resultCode, String message, String requestId, Object object) {
                super.onFailure(resultCode, message, requestId, object);
                showToast(message);
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                DialogUtil.dismissLoading();
                // Runs from onFinish, so after success and failure alike. For example, 15 loaded
                // minus 1 deleted leaves 14 < 15, so page 1 is requested again and replaces the
                // list to refill it.
                if (adapter.getCount() < pageSize) {
                    // 如果列表中多于pageSize条消息，那么就无需刷新界面
                    // 如果列表中少于pageSize条消息，那么，刷新界面以获取下一页消息
                    pageIndex = 1;
                    loadMessages();
                }
            }

            @Override
            public void onStart(Object object) {
                super.onStart(object);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onSuccess(String resultCode, String message, String timestamp, String signature, Object object) {
                // Removes by index from the adapter's own data, so the position must still match
                // the row that was long-pressed.
                adapter.getDatas().remove(position);
                adapter.notifyDataSetChanged();
                showToast("删除成功");
            }
        })
                .deleteMessage(xlh, isEmc == 1 ? String.valueOf(isEmc) : "");
    }

    /**
     * 删除选中的消息
     */
    private void deleteSelected() {
        // Collects the XLH of every selected row and sends them as one JSON array produced by
        // Gson, for example ["a","b"] for two selected rows.
        List<MainNotificationV2> selecedMessages = getSelectedMessages();
        List<String> ids = new ArrayList<>();
        if (selecedMessages != null && selecedMessages.size() > 0) {
            for (MainNotificationV2 v : selecedMessages) {
                ids.add(v.XLH);
            }
        }
        presenter.withActionCallback(new JsonCallback<String>(String.class) {
            @Override
            public void onStart(Object object) {
                super.onStart(object);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onSuccess(String resultCode, String message, String timestamp, String signature, Object object) {
                // 删除成功，从页面中移除并更新数目
                List<MainNotificationV2> selecedMessages = getSelectedMessages();
                if (selecedMessages != null && selecedMessages.size() > 0) {
                    for (MainNotificationV2 v : selecedMessages) {
                        adapter.getDatas().remove(v);
                    }
                    adapter.notifyDataSetChanged();
                    // The counter is reset but the list stays in edit mode; the user leaves it
                    // with the cancel button.
                    deleteCountText.setText("删除（0）");
                }
                showToast("删除成功");
                // Same refill rule as single delete: fewer than pageSize rows left triggers
                // reloading page 1.
                if (adapter.getCount() < pageSize) {
                    // 如果列表中多于pageSize条消息，那么就无需刷新界面
                    // 如果列表中少于pageSize条消息，那么，刷新界面以获取下一页消息
                    pageIndex = 1;
                    loadMessages();
                }
            }

            @Override
            public void onFailure(String resultCode, String message, String requestId, Object object) {
                super.onFailure(resultCode, message, requestId, object);
                showToast(message);
            }
        }).deleteMessages(new Gson().toJson(ids));
    }

    /**
     * 得到选中的消息列表
     *
     * @return 选中的消息列表
     */
    private List<MainNotificationV2> getSelectedMessages() {
        // Scans the adapter rows in order and returns a new list, which is empty rather than null
        // when nothing is selected.
        List<MainNotificationV2> result = new ArrayList<>();
        int count = adapter.getCount();
        for (int index = 0; index < count; index++) {
            MainNotificationV2 item = adapter.getItem(index);
            if (item.isSelected) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 删除所有消息
     */
    private void deleteAll() {
        // Same loading pattern as the other actions; on success the list is emptied locally
        // without reloading, which shows the empty view.
        presenter.withActionCallback(new JsonCallback<String>(String.class) {
            @Override
            public void onStart(Object object) {
                super.onStart(object);
                DialogUtil.showLoading(context, false);
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onSuccess(String resultCode, String message, String timestamp, String signature, Object object) {
                setMessages(new ArrayList<MainNotificationV2>());
                showToast("删除成功");
            }

            @Override
            public void onFailure(String resultCode, String message, String requestId, Object object) {
                super.onFailure(resultCode, message, requestId, object);
                showToast(message);
            }
        }).deleteAllMessages();
    }

    /**
     * 切换状态的模式
     */
    public void toggleEditMode() {
        // Every selection and the counter are cleared first in both directions, so entering or
        // leaving edit mode always starts with nothing selected.
        int currentMode = adapter.getMode();
        int count = adapter.getCount();
        deleteCountText.setText("删除（0）");
        for (int index = 0; index < count; index++) {
            adapter.getItem(index).isSelected = false;
        }
        if (currentMode == 0) {
            // Edit mode shows the delete counter and turns off pull-to-refresh, so a reload cannot
            // replace the rows while the user is selecting.
            adapter.setMode(1);
            editButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_message_list_edit_select, 0, 0, 0);
            editButton.setText("取消");
            editButton.setTextColor(Color.parseColor("#555555"));
            editButton.setBackground(cancelBackground);
            deleteCountText.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
        } else {
            // Back in normal mode the counter is hidden and pull-to-refresh works again.
            adapter.setMode(0);
            editButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_message_list_edit_un_select, 0, 0, 0);
            editButton.setText("编辑");
            editButton.setTextColor(Color.parseColor("#1B68B7"));
            editButton.setBackground(editBackground);
            deleteCountText.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        }
        // Redraws the rows so the adapter can render them for the new mode.
        adapter.notifyDataSetChanged();
    }

    /**
     * 选中数
     *
     * @return 选中数
     */
    private int countSelected() {
        // Linear count over all loaded rows; it is called after each tap in edit mode to refresh
        // the delete label.
        int count = adapter.getCount();
        int selected = 0;
        for (int index = 0; index < count; index++) {
            if (adapter.getItem(index).isSelected)
                selected++;
        }
        return selected;
    }

    /**
     * 向列表中添加消息（追加）
     *
     * @param resultDatas 消息数据
     */
    public void appendMessages(List<MainNotificationV2> resultDatas) {
        // The new page goes into both notifications and the adapter, then the content or empty
        // view is chosen from the total row count.
        notifications.addAll(resultDatas);
        adapter.addData(resultDatas);
        if (adapter.getCount() > 0) {
            showDefaultContentView(stateView);
        } else {
            showDefaultEmptyView(stateView);
        }
    }

    /**
     * 设置列表中的消息
     *
     * @param resultDatas 消息数据
     */
    public void setMessages(List<MainNotificationV2> resultDatas) {
        // Both branches hand the list to the adapter; they differ only in showing content or the
        // empty view, and a null or empty list takes the empty branch.
        notifications = resultDatas;
        if (resultDatas != null && resultDatas.size() > 0) {
            adapter.setData(notifications);
            showDefaultContentView(stateView);
        } else {
            adapter.setData(notifications);
            showDefaultEmptyView(stateView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the repository to cancel outstanding requests, so their callbacks do not update the
        // views of a destroyed activity.
        presenter.cancelRequests(null);
    }
}
