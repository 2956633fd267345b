package cmoney.linenru.stock.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import unnamed.observing

/**
 * 留言板輸入框
 */
class MessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * 輸入框
     */
    lateinit var inputEditText: EditText

    /**
     * 發送按鈕
     */
    lateinit var sendMessageButton: ImageButton

    /**
     * 發送按鈕啟用狀態監聽
     */
    private var sendingButtonEnabled: Boolean by observing(false) {
        // Runs on every assignment, keeping the enabled flag and the icon in step.
        sendMessageButton.isEnabled = sendingButtonEnabled
        if (sendingButtonEnabled) {
            sendMessageButton.setImageResource(R.drawable.send_message_enabled)
        } else {
            sendMessageButton.setImageResource(R.drawable.send_message_disabled)
        }
    }

    /**
     * RxJava Disposable容器
     */
    private val disposable = CompositeDisposable()

    init {
        //-----------layout-----------//
        val view = LayoutInflater.from(context).inflate(R.layout.message_input_view, this, true)
        // These lookups must come before the attribute block, which writes to both views.
        sendMessageButton = view.findViewById(R.id.send_message_button)
        inputEditText = view.findViewById(R.id.input_edit_text)


        //-----------config-----------//
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MessageInputView,
                0,
                0
            )
            //背景
            val background = typedArray.getResourceId(
                2,
                -1
            )
            // -1 means the attribute is absent, so the layout's own background stays.
            if (background != -1) {
                setBackgroundResource(background)
            }
            //輸入框hint
            val inputEditTextHint = typedArray.getString(3)
            // Without the attribute, the hint from the layout is kept.
            inputEditText.setHint(inputEditTextHint ?: inputEditText.hint)
            //輸入框輸入型別
            val inputEditTextInputType =
                typedArray.getInt(
                    4,
                    inputEditText.inputType
                )
            inputEditText.inputType = inputEditTextInputType
            //輸入框輸入文字顏色
            val inputEditTextTextColor =
                typedArray.getInt(
                    0,
                    inputEditText.currentTextColor
                )
            // The color is applied only when the attribute yields a value other than the current
            // color.
            if (inputEditTextTextColor != inputEditText.currentTextColor) {
                inputEditText.setTextColor(inputEditTextTextColor)
            }
            //輸入框hint文字顏色
            val inputEditTextTextColorHint =
                typedArray.getResourceId(
                    1,
                    inputEditText.currentHintTextColor
                )
            if (inputEditTextTextColorHint != inputEditText.currentHintTextColor) {
                inputEditText.setHintTextColor(
                    ContextCompat.getColor(
                        context,
                        inputEditTextTextColorHint
                    )
                )
            }
            //輸入框背景
            val inputEditTextBackground =
                typedArray.getResourceId(
                    5,
                    -1
                )
            if (inputEditTextBackground != -1) {
                inputEditText.background =
                    ContextCompat.getDrawable(context, inputEditTextBackground)
            }

            // The TypedArray must not be read after this.
            typedArray.recycle()
        }
    }

    /**
     * 監聽文字輸入
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // textChanges emits the current text on subscribe, so the button state is correct right
        // after attaching, even when the field already holds text.
        RxTextView.textChanges(inputEditText)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.toString()
            }
            .subscribe {
                // Any non-empty text enables sending, including whitespace only.
                sendingButtonEnabled = it.isNotEmpty()

            }.addTo(disposable)
    }

    /**
     * 移除監聽
     */
    override fun onDetachedFromWindow() {
        // clear() rather than dispose() keeps the container reusable, so a later re-attach can add
        // a fresh subscription. It runs before super while the view is still attached.
        disposable.clear()
        super.onDetachedFromWindow()
    }

}
