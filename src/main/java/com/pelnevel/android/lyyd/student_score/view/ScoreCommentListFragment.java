/*
 * Displays one piece of text passed to newInstance, with a close image whose clicks are forwarded
 * to a listener the host sets through setCloseListener. The text travels in the fragment
 * arguments, is read in onCreate and is put on screen in onViewCreated.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.student_score.R;

public class ScoreCommentListFragment extends Fragment {

    private String content;

    private ImageView closeButton;
    private TextView contentView;

    private View.OnClickListener clickListener;

    public static ScoreCommentListFragment newInstance(String content) {
        ScoreCommentListFragment fragment = new ScoreCommentListFragment();
        Bundle args = new Bundle();
        // Storing the text in the arguments Bundle rather than only in a field lets the framework
        // restore it when it recreates the fragment.
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is held only in a field, so it is not kept across recreation and must be set
     * again by the host.
     */
    public void setCloseListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_score_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = (ImageView) view.findViewById(R.id.imgClose);
        contentView = (TextView) view.findViewById(R.id.tvContent);

        contentView.setText(content);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicking close does nothing.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

}
