/*
 * Shows one row per ticket agent of a gig, each with the agent's logo and a buy button labelled
 * with the agent's name. The adapter keeps the very list it is given and appends to it in addAll,
 * then redraws. A tap on a row's button sends only that agent's URL to the listener, which decides
 * what to open.
 */
package com.talnotec.app.main.gigs.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.app.data.models.response.gigs.GigAgentResponse;
import com.talnotec.app.databinding.ItemTicketAgentBinding;

import java.util.List;

/**
 * Lists the ticket agents of one gig; the buy button hands the agent's site address to the
 * listener.
 */
public class GigAgentsRecyclerViewAdapter extends RecyclerView.Adapter<GigAgentsRecyclerViewAdapter.GigAgentViewHolder> {
    /**
     * Held by reference, not copied; addAll appends to it, so the caller must pass a mutable list.
     */
    private final List<GigAgentResponse> agents;
    private final AgentClickListener agentClickListener;

    public GigAgentsRecyclerViewAdapter(List<GigAgentResponse> agents, AgentClickListener agentClickListener) {
        this.agents = agents;
        this.agentClickListener = agentClickListener;
    }

    @NonNull
    @Override
    public GigAgentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GigAgentViewHolder(ItemTicketAgentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GigAgentViewHolder holder, int position) {
        GigAgentResponse agent = agents.get(position);
        holder.binding.agencyLogo.setImageURI(agent.getLogo());
        holder.binding.ticketAgentBuyButton.setText(agent.getName());
        // The lambda captures this row's agent, and a recycled holder gets a new listener on every
        // bind, so a tap never reports an earlier row's URL.
        holder.binding.ticketAgentBuyButton.setOnClickListener(v -> agentClickListener.onAgentClicked(agent.getUrl()));
    }

    @Override
    public int getItemCount() {
        return agents.size();
    }

    public void addAll(List<GigAgentResponse> gigAgents) {
        agents.addAll(gigAgents);
        // A full refresh rather than a ranged insert, so every visible row is rebound after an
        // append.
        notifyDataSetChanged();
    }

    public interface AgentClickListener {
        void onAgentClicked(String url);
    }

    static class GigAgentViewHolder extends RecyclerView.ViewHolder {
        final ItemTicketAgentBinding binding;

        GigAgentViewHolder(ItemTicketAgentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
