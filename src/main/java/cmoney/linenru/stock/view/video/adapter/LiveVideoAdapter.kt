/*
 * Lists live videos with the title, start time, view count and styling for each stream's state,
 * and routes taps to one of three subjects depending on access. bind chooses a background, tag and
 * player icon from LiveUtil.getState. For an upcoming stream, it runs a CountDownTimer that
 * redraws a day/hour/minute/second countdown each second and rebinds the row when the timer ends.
 * The holder owns that timer: bind cancels any previous one, and onViewRecycled cancels it through
 * unBind. This way a reused row stops updating for an earlier item. The caller sets data and must
 * notify the adapter itself.
 */
package cmoney.linenru.stock.view.video.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ListitemLiveVideoBinding
import cmoney.linenru.stock.service.LiveUtil
import com.bumptech.glide.Glide
import com.lorvono.android.cmoney.client.model.LiveVideo
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveVideoAdapter :
    RecyclerView.Adapter<LiveVideoAdapter.ViewHolder>() {

    var data: List<LiveVideo> = emptyList()

    /**
     * Open events go through a PublishSubject. The two purchase prompts are BehaviorSubjects, so a
     * new subscriber at once receives the last model that asked for a purchase.
     */
    val subjectClickedItem: PublishSubject<LiveVideo> = PublishSubject.create()
    val clickPurchaseLive: BehaviorSubject<LiveVideo> = BehaviorSubject.create()
    val clickPurchaseApp: BehaviorSubject<LiveVideo> = BehaviorSubject.create()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ListitemLiveVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.bind(model)

        holder.itemView.setOnClickListener {
            // Items with a price of zero or less, and items the user already has rights to, open
            // directly. Otherwise a non-VIP item asks the user to buy the stream. A VIP item opens
            // only when the user state is PAID and otherwise asks the user to buy the app.
            if (model.hasAuth || model.price <= 0) {
                subjectClickedItem.onNext(model)
            } else {
                if (!model.isVip) {
                    clickPurchaseLive.onNext(model)
                } else {
                    if (UserService.getInstance().authState == UserAuthState.PAID) {
                        subjectClickedItem.onNext(model)
                    } else {
                        clickPurchaseApp.onNext(model)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // The countdown is stopped so that a row leaving the screen stops ticking.
        holder.unBind()
    }

    class ViewHolder(private val binding: ListitemLiveVideoBinding) : RecyclerView.ViewHolder(binding.root) {

        private var countDownTimer: CountDownTimer? = null

        fun bind(model: LiveVideo) {
            // Cancel first. bind runs again on reuse and from onFinish, and a leftover timer would
            // keep writing into this row.
            countDownTimer?.cancel()

            if (model.isVip) {
                binding.ivVipOnly.visibility = View.VISIBLE
            } else {
                binding.ivVipOnly.visibility = View.GONE
            }

            // Defaults are reset for every view the state branches change, since a recycled row
            // may keep settings from another state.
            binding.ivPlayer.setImageResource(R.drawable.icon_live_not)

            binding.tvViewCount.visibility = View.VISIBLE
            binding.tvTitle.text = model.title
            // For example, an online count of 12345 is shown as 12,345.
            binding.tvViewCount.text = "觀看數：" + DecimalFormat("#,###").format(model.onlineCount)
            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
            // startTimeSec is in seconds and Date expects milliseconds, hence the × 1000.
            val startDate = simpleDateFormat.format(Date(model.startTimeSec * 1000))
            binding.tvLivingDate.text = "直播時間：$startDate"
            binding.tvCountDown.visibility = View.GONE

            Glide.with(binding.root.context)
                    .load(model.previewImageUrl)
                    .into(binding.ivLivingRoom)

            // The current time is taken in whole seconds to match startTimeSec.
            val now = Date().time / 1000
            when (LiveUtil.getState(model)) {
                LiveUtil.State.IS_LIVING -> {
                    binding.containerLiving.setBackgroundColor(Color.rgb(240, 0, 0))
                    binding.ivPlayer.setImageResource(R.drawable.icon_play)
                    binding.ivLiveTag.setImageResource(R.drawable.on_live)
                }
                LiveUtil.State.WILL -> {
                    binding.tvCountDown.visibility = View.VISIBLE
                    binding.containerLiving.setBackgroundColor(Color.rgb(0, 128, 240))
                    binding.ivLiveTag.setImageResource(R.drawable.coming_live)
                    binding.tvViewCount.visibility = View.GONE
                    // In this state the plain date text is replaced with HTML, so the label and
                    // the date get different colors.
                    val dateTag = colorText("#ffffff", "直播時間：")
                    val date = colorText("#fabf37", startDate)
                    binding.tvLivingDate.text = HtmlCompat.fromHtml(dateTag + date, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // For example, a start 90 seconds ahead gives 90000 ms, with a tick every 1000
                    // ms.
                    val millisInFuture = (model.startTimeSec - now) * 1000
                    countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            val leftSeconds = millisUntilFinished / 1000
                            // For example, 90061 seconds left gives 1 day, 1 hour, 1 minute and 1
                            // second.
                            val day = leftSeconds / (60 * 60 * 24)
                            val hour = (leftSeconds % (60 * 60 * 24)) / (60 * 60)
                            val minute = (leftSeconds % (60 * 60)) / 60
                            val sec = leftSeconds % 60
                            val timeText = colorText("#ffffff", "倒數：") + colorText("#fabf37", "$day") + colorText("#ffffff", "天") +
                                    colorText("#fabf37", "$hour") + colorText("#ffffff", "小時") +
                                    colorText("#fabf37", "$minute") + colorText("#ffffff", "分") +
                                    colorText("#fabf37", "$sec") + colorText("#ffffff", "秒")

                            binding.tvCountDown.text = HtmlCompat.fromHtml(timeText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }

                        override fun onFinish() {
                            // Rebinding when the countdown ends makes getState re-evaluate the
                            // item and restyles the row without the adapter being notified.
                            bind(model)
                        }
                    }
                    countDownTimer!!.start()
                }
                LiveUtil.State.END -> {
                    binding.containerLiving.setBackgroundColor(Color.rgb(62, 62, 62))
                    binding.ivLiveTag.setImageResource(R.drawable.end_live)
                }
            }
        }

        fun unBind() {
            countDownTimer?.cancel()
        }

        /**
         * Wraps text in a font tag for HtmlCompat legacy mode. The content is inserted into the
         * HTML as-is.
         */
        private fun colorText(colorChart: String, content: String): String {
            return "<font color='$colorChart'>$content</font>"
        }
    }
}
