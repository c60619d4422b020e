/*
 * Draws one LevelListData row as a level badge and routes taps either to verification or to
 * "/user/goodUpgrade". The badge image is chosen from the item's level. The click handler checks
 * goodsid first and then the stored user's is_cert before routing. The item itself travels as the
 * "upgrade_type" extra, the same key the replacement-center rows use.
 */
package com.zalnolin.daily.module_launcher.ui.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.core.base.Router
import com.core.lib_common.Constants
import com.core.lib_common.SettingManager
import com.core.lib_common.data.LevelListData
import com.core.lib_common.widget.dialog.ZBDialog
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.ItemRvUpdateBinding
import com.drakeet.multitype.ViewHolderInflater

class UpdateHolderInflater : ViewHolderInflater<LevelListData, UpdateHolderInflater.MViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MViewHolder {
        val root = inflater.inflate(R.layout.item_rv_update, parent, false)
        return MViewHolder(root)
    }

    override fun onBindViewHolder(holder: MViewHolder, item: LevelListData) {
        // This starts as the copper icon, so a level that matches none of the constants below
        // still shows the copper badge.
        var imRes = R.mipmap.ic_user_copper
        when(item.level){
            Constants.USER_COPPER->{
                imRes = R.mipmap.ic_user_copper
            }

            Constants.USER_SILVER->{
                imRes = R.mipmap.ic_user_silver
            }

            Constants.USER_GOLD->{
                imRes = R.mipmap.ic_user_gold
            }

            Constants.USER_BLACK->{
                imRes = R.mipmap.ic_user_bd
            }

            Constants.USER_MOST->{
                imRes = R.mipmap.ic_user_most
            }
        }

        Glide.with(holder.itemView).load(imRes).into(holder.mbinding.ivLevel)
        // The listener is replaced on every bind and captures this item, so a recycled row always
        // opens the item it currently shows.
        holder.mbinding.root.setOnClickListener{

            // Both goodsid and the user returned by getUserBiz must be non-null when the row is
            // tapped, because each !! throws otherwise. A goodsid of zero or below ends the tap
            // here with no action.
            if(item.goodsid!!.toInt()<=0){
                return@setOnClickListener
            }

            // Users who are not yet verified (is_cert == 0) are asked to verify first
            when (SettingManager.getInstance().getUserBiz()!!.is_cert) {
                0 -> {

                    val dialog = ZBDialog(holder.mbinding.root.context)

                    dialog.setBuilder(
                            ZBDialog.Builder()
                                    .setLeftText("稍后")
                                    .setRightText("立即认证")
                                    .setTitle("实名认证")
                                    .setMessage("请先实名认证后后再入进入")
                                    .setOnClickListener { v ->
                                        if (v.id == R.id.btn_right){
                                            // Only the button with id btn_right routes to
                                            // verification; any other click takes no action in
                                            // this listener.
                                            Router.with(holder.mbinding.root.context).toPath("/user/verify")
                                        }

                                    }
                    )
                    dialog.show()


                }
                else -> {

                    val bundle = Bundle()
                    bundle.putSerializable("upgrade_type", item)
                    // This extra is stored as the String "1", not as a number, so the receiving
                    // screen has to read it back as a String.
                    bundle.putSerializable("upgrade_dimen", "1")
                    Router.with(holder.mbinding.root.context).setExtras(bundle).toPath("/user/goodUpgrade")
                }
            }


        }
    }


    inner class MViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val mbinding = ItemRvUpdateBinding.bind(itemView)
    }

}
