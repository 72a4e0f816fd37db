/*
 * Shows the view model's bill through the activity_maintenance_fee data binding, with this
 * activity as lifecycle owner. Tapping the overview view opens a dialog listing the bill names
 * from the view model, and the picked name goes back through selectBill. The detail rows are shown
 * by bindCosts, which puts a new CostAdapter on the list for each non-null list it receives.
 */
package com.kakao.i.home.ui.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.ListBinding
import app.home.binding.MaintenanceFeeBinding
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.State
import maintenance.MaintenanceFeeViewModel
import ui.base.BaseActivity

/**
 * The maintenance fee of the apartment: one bill at a time, picked from the billed months, with
 * its detail rows.
 */
class MaintenanceFeeActivity : BaseActivity() {

    private val viewModel by viewModels<MaintenanceFeeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ListBinding>(this, R.layout.activity_maintenance_fee)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        // findViewById may return null here, and then the bill picker is not wired to anything.
        binding.root.findViewById<View>(R.id.overview)?.setOnClickListener { showBillPicker() }
        setDefaultToolbar()
        setHomeAsUpEnabled(true)
    }

    private fun showBillPicker() {
        // One list backs both the dialog items and the lookup by index which, so the picked index
        // always names the entry that was shown.
        val names = viewModel.getBillNames()
        AlertDialog.Builder(this)
            .setItems(names.toTypedArray()) { _, which -> viewModel.selectBill(names[which]) }
            .show()
    }

    /**
     * Holds a fixed list that is never changed after construction, so a new list means a new
     * adapter rather than a notify call.
     */
    private class CostAdapter(private val costs: List<State.MaintenanceFee.Cost>) :
        RecyclerView.Adapter<CostAdapter.ViewHolder>() {

        class ViewHolder(binding: MaintenanceFeeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(MaintenanceFeeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = costs.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cost = costs[position]
            holder.itemView.findViewById<TextView>(R.id.name).text = cost.key
            holder.itemView.findViewById<TextView>(R.id.fee).text = cost.value
            holder.itemView.findViewById<TextView>(R.id.increase).text = cost.upDown
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, MaintenanceFeeActivity::class.java)

        /**
         * Shows the detail rows of the picked bill; a null list leaves the rows as they are.
         */
        @JvmStatic
        fun bindCosts(view: RecyclerView, costs: List<State.MaintenanceFee.Cost>?) {
            costs ?: return
            view.adapter = CostAdapter(costs)
        }
    }
}
