/*
 * Supplies MultiType rows for String items using the item_my_team layout.
 */
package com.zalnolin.daily.module_launcher.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.ItemMyTeamBinding
import com.drakeet.multitype.ViewHolderInflater

class MyTeamItemHolder:ViewHolderInflater<String, MyTeamItemHolder.MViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):MViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches it. Each
        // holder binds ItemMyTeamBinding once at construction, and later binds reuse that binding.
        val root = inflater.inflate(R.layout.item_my_team, parent, false)
        return MViewHolder(root)
    }

    override fun onBindViewHolder(holder: MViewHolder,item: String) {

        holder.mbinding
    }


    inner class MViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val mbinding = ItemMyTeamBinding.bind(itemView)

    }
}
