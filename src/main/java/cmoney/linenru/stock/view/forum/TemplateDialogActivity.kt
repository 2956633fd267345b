/*
 * A base activity shown as a dialog: it inflates a template with a title, content text, image,
 * action text, progress bar and close button, sizes its window to wrap content, and ends onCreate
 * by passing four of those views to the subclass's initDialog. Every close path goes through
 * noAnimationFinish. A custom view can replace the template content, and after that showDialog and
 * hideDialog toggle the custom view instead of the template content. Any helper that uses the
 * lateinit fields must run after onCreate.
 */
package cmoney.linenru.stock.view.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import cmoney.linenru.stock.databinding.ActivityTemplateDialogBinding

/**
 * 可新增自己Layout 或是客製化自己的View
 */
abstract class TemplateDialogActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; calling setOnTouchOutsideCancel, setCustomView or setCloseDialog
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogTemplateBackgroundConstraintLayout:ConstraintLayout
    private lateinit var dialogActivityCloseImageView: ImageView

    private lateinit var binding: ActivityTemplateDialogBinding

    /**
     * 外部自訂義 Dialog内容
     */
    private var customView: View?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first because every helper below reads binding.
        binding = ActivityTemplateDialogBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)


        // Wraps content on both axes so the window fits the template instead of its default size.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialogActivityCloseImageView=binding.dialogActivityCloseImageView
        dialogTemplateBackgroundConstraintLayout=binding.dialogTemplateBackgroundConstraintLayout


        dialogActivityCloseImageView.setOnClickListener {
            noAnimationFinish()
        }

        // Called last, so the subclass can already call setCustomView, setOnTouchOutsideCancel and
        // the other helpers safely from initDialog.
        initDialog(
            binding.dialogActivityTitleTextView,
            binding.dialogContentTextView,
            binding.dialogContentImageView,
            binding.dialogActionTextView
        )

    }

    /**
     * 取消Finish时的动画
     */
    fun noAnimationFinish() {
        finish()
        // Passing 0 for both animations right after finish() turns off the exit transition.
        overridePendingTransition(0, 0)
    }

    /**
     * @param enable true 預設自製確認與取消，false則可操作螢幕不會Dismiss
     */
    protected fun setOnTouchOutsideCancel(enable:Boolean){
        // When enabled, a tap on the background closes the dialog; the empty listener makes the
        // content area clickable, so taps on the content are consumed there and do not close it.
        if (enable) {
            dialogTemplateBackgroundConstraintLayout.setOnClickListener {
                noAnimationFinish()
            }
            binding.dialogContentConstraintLayout.setOnClickListener {

            }
        } else {
            // The no-op replaces any close listener set earlier, including one from
            // setCloseDialog; a content listener from an earlier enabled call stays in place.
            dialogTemplateBackgroundConstraintLayout.setOnClickListener {

            }
        }
    }

    /**
     * 让使用者自己去定义各个View的内容
     */
    abstract fun initDialog(titleTextView: TextView,
                            contentTextView: TextView,
                            contentImageView: ImageView,
                            actionTextView: TextView)

    /**
     * 开始載圖
     */
    fun showProgressBar() {
        binding.dialogProcessProgressBar.visibility = View.VISIBLE
    }

    /**
     * 結束載圖
     */
    fun hideProgressBar() {
        binding.dialogProcessProgressBar.visibility = View.GONE
    }

    /**
     * 显示Dialog内容
     */
    fun showDialog(){
        // Once a custom view is set, it takes precedence; the template content is toggled only
        // when no custom view was given.
        if(customView!=null){
            customView?.visibility=View.VISIBLE
        }else{
            binding.dialogContentConstraintLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏Dialog内容
     */
    fun hideDialog(){
        if(customView!=null){
            customView?.visibility=View.GONE
        }else{
            binding.dialogContentConstraintLayout.visibility = View.GONE
        }
    }

    /**
     * 设定客製化的Dialog內容
     */
    fun setCustomView(customView:View){
        this.customView=customView
        // The custom view is added to the background layout, not to the content layout. A second
        // call adds another view, and only the latest one is tracked by showDialog and hideDialog.
        dialogTemplateBackgroundConstraintLayout.addView(customView)
        binding.dialogContentConstraintLayout.visibility = View.GONE
    }

    /**
     * 清空Dialog內容
     */
    fun clearTemplateDialogContentChildViews(){
        // Removes only the template content's children; a custom view is left untouched.
        binding.dialogContentConstraintLayout.removeAllViews()
    }

    /**
     * 取得Dialog內容
     */
    fun getTemplateDialogContentView(): ViewGroup {
      // Lets a subclass fill the container with its own children, for example after
      // clearTemplateDialogContentChildViews.
      return  binding.dialogContentConstraintLayout
    }

    fun setCloseDialog(){
        // The close button already got this listener in onCreate; what is new is closing on a
        // background tap, as setOnTouchOutsideCancel(true) does, but without the content listener.
        dialogActivityCloseImageView.setOnClickListener {
            noAnimationFinish()
        }
        dialogTemplateBackgroundConstraintLayout.setOnClickListener {
            noAnimationFinish()
        }
    }

}
