package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

/**
 * Stand-in for the chat demo's chat fragment (the demo runs on the vendor's chat SDK, which needs native code
 * and its cloud): lists the text messages of the conversation with the "userId" argument ("chatType" 1 single
 * chat, 2 group) and sends text into the in-process chat service. Its views are built in code and added into
 * the view that onCreateView returns, which must be a ViewGroup.
 */
public class ChatFragment extends Fragment {
    protected int chatType;
    protected boolean isRoaming;
    protected View inputMenu;

    private String toChatUsername;
    private ArrayAdapter<String> adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Messages may arrive on any thread: the list is redrawn on the main one. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            mainHandler.post(ChatFragment.this::refresh);
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            mainHandler.post(ChatFragment.this::refresh);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatType = getArguments().getInt("chatType", 1);
        toChatUsername = getArguments().getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState,
                DemoHelper.getInstance().getModel().isMsgRoaming() && chatType != 3);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        // Returns an empty layout that onViewCreated fills in code, where the library's chat
        // fragment inflates its own layout holding a message list and an input menu.
        return new LinearLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView messageList = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        EditText input = new EditText(context);
        input.setId(R.id.et_sendmessage);
        Button send = new Button(context);
        send.setId(R.id.btn_send);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                sendText(text);
                input.setText("");
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);
        inputMenu = inputRow;
        ((ViewGroup) view).addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Closes the chat screen. */
    public void onBackPressed() {
        // Finishes the activity straight away, while the library's version first lets the input
        // menu close any open panel.
        if (getActivity() != null) getActivity().finish();
    }

    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 1 ? EMConversation.EMConversationType.Chat : EMConversation.EMConversationType.GroupChat, true);
    }

    /** Shows the messages as "sender's nickname: text"; what is on screen counts as read. */
    private void refresh() {
        if (adapter == null || !isResumed()) return;
        EMConversation conversation = conversation();
        if (conversation == null) return;
        conversation.markAllMessagesAsRead();
        adapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
            String name = user != null && user.getNickname() != null ? user.getNickname() : message.getFrom();
            adapter.add(name + ": " + EaseCommonUtils.getMessageDigest(message, getContext()));
        }
    }

    private void sendText(String text) {
        EMMessage message = EMMessage.createTextSendMessage(text, toChatUsername);
        // Every chatType but 1, chat room type 3 included, goes out as a group message, because
        // this stub's message type has no chat-room value.
        if (chatType != 1) message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }
}
