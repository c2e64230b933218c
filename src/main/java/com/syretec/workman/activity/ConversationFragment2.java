/*
 * Hosts the chat conversation list inside a fragment and points it at a list URI built from the
 * host app's package name. The inflated root view is cached in mRootView and reused when the view
 * is recreated, while the URI is applied both on first inflation and on each resume. onAttach
 * stores the host context needed to build that URI. When the host implements
 * ConversationUriListener, onAttach also keeps it so notifyUriSelected can forward selections, and
 * onDetach drops that reference.
 */
package com.syretec.workman.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseFragment;
import com.syretec.workman.util.ConversationHelper;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 消息Fragment
 */
public class ConversationFragment2 extends BaseFragment {
    private static final String     ARG_PARAM1 = "param1";
    private static final String     ARG_PARAM2 = "param2";
    private              String     mParam1;
    private              String     mParam2;
    /**
     * Set in onAttach and read by setupConversationList, so the list can only be configured after
     * the fragment is attached.
     */
    private              Context    mHostContext;
    private              View       mRootView;
    private ConversationUriListener mListener;

    /**
     * 创建带参数的Fragment
     */
    public static ConversationFragment2 newInstance(String param1, String param2) {
        ConversationFragment2 fragment = new ConversationFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same cached view, so the child
        // list fragment inside it is kept across view recreation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_message, container, false);
            setupConversationList();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationHelper.getInstance().refresh();
        // The list URI is set again on every resume, after the open conversation is cleared.
        setupConversationList();
    }

    /**
     * 设置会话列表
     */
    private void setupConversationList() {
        // Looks up the list fragment declared in fragment_message by id through the child manager,
        // so this must run after the layout is inflated.
        ConversationListFragment fragment = (ConversationListFragment) getChildFragmentManager().findFragmentById(R.id.conversationlist);
        Uri uri = Uri.parse("rong://" + mHostContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                .build();
        fragment.setUri(uri);
    }

    /**
     * Does nothing when the host activity does not implement ConversationUriListener or the
     * fragment has been detached.
     */
    public void notifyUriSelected(Uri uri) {
        if (mListener != null) {
            mListener.onUriSelected(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mHostContext = activity;
        if (activity instanceof ConversationUriListener) {
            mListener = (ConversationUriListener) activity;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches an activity this fragment has left.
        mListener = null;
    }

    public interface ConversationUriListener {
        void onUriSelected(Uri uri);
    }
}
