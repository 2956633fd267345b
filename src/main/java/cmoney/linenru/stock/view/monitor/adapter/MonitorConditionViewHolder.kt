/*
 * Displays one MonitorCondition as a strategy icon, target id and name, a description, and an on
 * or off image on the activate button. setView copies the condition's fields into these views and
 * records isActive. The adapter attaches the button's click listener separately through
 * setOnImageButtonActiveListener. The base holder receives the whole row view as its animator
 * shadow.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.stock.adapter.StockBasicViewHolder
import com.lorvono.android.cmoney.client.model.MonitorCondition

/**
 * 監測條件的Item顯示UI
 * @property isActive 這個監測條件是否被使用者點選啟動中
 */
class MonitorConditionViewHolder(view: View) : StockBasicViewHolder<MonitorCondition>(view) {
    private val imageViewStrategy: ImageView = view.findViewById(R.id.imageView_strategy)

    private val textViewTargetId: TextView = view.findViewById(R.id.textView_targetId)

    private val textViewTargetName: TextView = view.findViewById(R.id.textView_targetName)

    private val textViewDescription: TextView = view.findViewById(R.id.textView_description)

    private val imageButtonActive: ImageButton = view.findViewById(R.id.imageButton_active)

    private val animatorShadow: View = view

    override fun getAnimatorShadow(): View {
        return animatorShadow
    }

    //變數
    private val priceStrategy = 1

    private val averageStrategy = 3

    /**
     * Mirrors isActive from the last condition passed to setView, and stays true until setView
     * first runs.
     */
    var isActive = true

    /**
     * 設置顯示在畫面上的MonitorCondition資料
     */
    fun setView(data: MonitorCondition, position: Int) {
        setBackground(position)

        //監測的策略圖
        if (data.strategyId == priceStrategy) //價格策略
        {
            imageViewStrategy.setImageResource(R.drawable.price)
        } else if (data.strategyId == averageStrategy) //均價線策略
        {
            imageViewStrategy.setImageResource(R.drawable.average)
        }

        //targetId
        textViewTargetId.text = data.targetId

        //targetName
        textViewTargetName.text = data.targetName

        //description
        textViewDescription.text = data.description

        //是否被使用者點選啟動
        isActive = data.isActive
        setActiveButton(isActive)
    }

    /**
     * 依據是否被使用者點選啟動顯示不同圖片
     * @Param isActive 這個監測條件是否被使用者點選啟動中
     */
    private fun setActiveButton(isActive: Boolean) {
        if (isActive) {
            imageButtonActive.setImageResource(R.drawable.aim_on)
        } else {
            imageButtonActive.setImageResource(R.drawable.aim_off)
        }
    }

    /**
     * 監聽啟動按鈕點選事件
     */
    fun setOnImageButtonActiveListener(listener: View.OnClickListener) {
        imageButtonActive.setOnClickListener(listener)
    }
}
