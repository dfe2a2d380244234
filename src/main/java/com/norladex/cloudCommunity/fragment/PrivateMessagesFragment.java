/*
 * Shows the logged-in user's private-message list and lets the user send a new message.
 * onCreateView binds the views, wires the refresh, send and text-length listeners, and starts the
 * first load. SubdocService returns the list for the user's objectId under the "privateMessages"
 * subdoc name, and onMessagesLoaded swaps it into dataList and the adapter. Sending goes through
 * the injected userService2; on success it clears the input and reloads the whole list, so loading
 * is the one path that updates the screen.
 */
package com.norladex.cloudCommunity.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.adapter.SubdocAdapter;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.subdoc.Subdoc;
import com.norladex.cloudCommunity.model.subdoc.SubdocService;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.view.NoDataView;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import org.json.JSONObject;

import logging.Logger;

/**
 * 留言页面
 */
public class PrivateMessagesFragment extends SecondaryHiltFragmentBase
{
    //region 全局变量
    protected LocalBroadcastManager broadcastManager = null;
    //endregion

    private SubdocAdapter adapter;
    /**
     * Replaced, not mutated, on each successful load, which is why updateList hands the new list
     * to the adapter.
     */
    private ArrayList<Subdoc> dataList = new ArrayList<>();

    RecyclerView mRecyclerView;
    NoDataView noDataView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Package-visible so PrivateMessagesFragmentMembersInjector can set it; sendMessage needs it
     * set before the first tap.
     */
    UserService2 userService2;

    /**
     * Subdoc name used both by the adapter and by the list request.
     */
    String subdocName = "privateMessages";
    String argFeatureName = "FRAGMENT_ARGS_FEATURENAME";

    private EditText messageEditText;
    private TextView sendTextView;

    private View buttonContainer;

    //region 覆盖方法
    @Override
    public String getFeatureName()
    {
        // Returns the fixed string in argFeatureName; no fragment arguments are read.
        return argFeatureName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Overwrites the Context stored by onAttach with the host activity.
        mContext = getActivity();
        setHasOptionsMenu(true);
        broadcastManager = LocalBroadcastManager.getInstance(this.requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // 初始化视图
        initViews(rootView);

        // 添加监听器
        setupListeners();

        // 加载留言列表
        loadMessages();

        return rootView;
    }
    //endregion

    /**
     * 初始化视图
     */
    private void initViews(View rootView)
    {
        // The adapter starts with the current dataList reference, which stays empty until the
        // first load finishes.
        adapter = new SubdocAdapter(this.getActivity(), subdocName, dataList);

        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.itemsRecyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);

        // 空数据
        noDataView = (NoDataView)rootView.findViewById(R.id.noDataContainer);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        messageEditText = rootView.findViewById(R.id.messageEditText);
        sendTextView = rootView.findViewById(R.id.sendTextView);

        buttonContainer = rootView.findViewById(R.id.buttonContainer);
    }

    private void setupListeners()
    {
        // Pull-down reloads the whole list rather than fetching only new messages.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshMessages()); // 设置刷新监听器

        mRecyclerView.setAdapter(adapter); // 设置适配器

        //点击某个cell事件
        adapter.setOnSubdocClickListener((position, model) -> {
        });

        sendTextView.setOnClickListener(this::onSendClicked); // 发送留言

        // 检测留言内容是否超过100个字符
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要在这里处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要在这里处理
            }

            // setText fires this watcher again, but the text is then 100 long and is left alone;
            // for example, pasting 130 characters keeps the first 100.
            @Override
            public void afterTextChanged(Editable s) {
                // 检测字符数
                if (s.length() > 100) {
                    // 如果超过100个字符，截断多余部分
                    messageEditText.setText(s.subSequence(0, Math.min(100, s.length())));
                }
            }
        });

        //如果当前小区不支持回复私信，就将整个输入框隐藏了
        buttonContainer.setVisibility(LoginUser.getInstance().getCurrentCommunity().isAllowReplyPrivateMsg() ? View.VISIBLE : View.GONE);
    }

    //region 用户事件

    /**
     * 发送留言
     */
    private void sendMessage()
    {
        String message = messageEditText.getText().toString();
        // Only an empty string is skipped; text made only of spaces is still sent.
        if (message.isEmpty()) {
            return; // 如果留言为空不发送
        }

        userService2.sendPrivateMessage(message, this::onMessageSent);
    }

    private void onSendClicked(View view)
    {
        sendMessage();
    }

    private void refreshMessages()
    {
        loadMessages();
    }

    //endregion


    //region 数据服务接口
    /**
     * 加载留言列表
     */
    private void loadMessages()
    {
        // The user id is read from the LoginUser singleton on each call, so the list follows
        // whoever is logged in at that moment.
        SubdocService.getListFromUser(LoginUser.getInstance().getObjectId(), this.subdocName, (boolean isOK, ArrayList<Subdoc> data, ServiceConstants.ErrorHandler errorHandler) ->
        {
            onMessagesLoaded(isOK, data, errorHandler);
        });
    }

    private void onMessagesLoaded(boolean isOK, ArrayList<Subdoc> data, ServiceConstants.ErrorHandler errorHandler)
    {
        if (isOK) {
            // 成功获取留言后的处理
            // 更新留言列表
            dataList = data;
            // A null list still reaches updateList; updateEmptyView then hides the empty view.
            updateList();
        } else {
            // 失败处理
            Logger.d(errorHandler.errorData);

            // On failure dataList keeps its previous contents; the empty view is updated and the
            // spinner stopped.
            updateEmptyView();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void onMessageSent(boolean isOK, JSONObject data, ServiceConstants.ErrorHandler errorHandler)
    {
        // The input is cleared only after the server accepts the message, so a failed send keeps
        // the text for another try.
        if (isOK) {
            // 留言发送成功后的处理
            messageEditText.setText(""); // 清空输入框
            //成功后不需要提示文字
            // 可以更新留言列表等
            loadMessages();

        } else {
            // 失败处理
            showMessage(errorHandler.errorMessage);
        }
    }
    //endregion

    //region 页面方法
    private void updateEmptyView()
    {
        // The empty view shows only for a non-null list with no items: 0 items shows it, while 3
        // items or a null list hides it.
        if(this.dataList == null || dataList.size() > 0)
        {
            noDataView.setVisibility(View.GONE);
        }
        else
        {
            noDataView.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    protected void updateList()
    {
        // The empty view is set first, then the adapter redraws, and the refresh spinner is
        // stopped last, for both pull-down and programmatic loads.
        updateEmptyView();

        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutResId()
    {
        // This layout must provide every id looked up in initViews.
        return R.layout.fragment_private_messages;
    }

}
