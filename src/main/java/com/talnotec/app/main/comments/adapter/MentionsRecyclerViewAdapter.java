/*
 * Binds each User in its list to an item_mention_cell row through ViewHolderMentionItem, which
 * also receives the click listener. The list passed to the constructor is the one addAll refills,
 * so the list's owner sees the same content.
 */
package com.talnotec.app.main.comments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.R;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.main.comments.viewholders.ViewHolderMentionItem;

import java.util.List;

/**
 * Users offered for an @mention while a comment is typed. The adapter shows the list it is given
 * and replaces its content on addAll.
 */
public class MentionsRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolderMentionItem> {

    public interface OnMentionUserItemClickListener {
        void onUserSelected(User user);
    }

    private final List<User> mentionsList;
    /**
     * May stay null; whatever value it has is handed to each view holder when that holder is
     * created.
     */
    private OnMentionUserItemClickListener onMentionUserItemClickListener;

    public MentionsRecyclerViewAdapter(List<User> mentionsList) {
        this.mentionsList = mentionsList;
    }

    /**
     * Holders created before this call keep the listener they got, so set it before the list is
     * shown.
     */
    public void setOnMentionUserItemClickListener(OnMentionUserItemClickListener onMentionUserItemClickListener) {
        this.onMentionUserItemClickListener = onMentionUserItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolderMentionItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mentionCellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mention_cell, parent, false);
        return new ViewHolderMentionItem(mentionCellView, onMentionUserItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderMentionItem holder, int position) {
        holder.bind(mentionsList.get(position));
    }

    @Override
    public int getItemCount() {
        return mentionsList.size();
    }

    public void addAll(List<User> users) {
        // Refills the constructor's list in place. Because clear runs first, passing that same
        // list leaves it empty.
        mentionsList.clear();
        mentionsList.addAll(users);
        // notifyDataSetChanged rebinds every visible row, since no per-item change is worked out.
        notifyDataSetChanged();
    }
}
