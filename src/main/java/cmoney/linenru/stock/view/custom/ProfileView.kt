/*
 * Shows a profile (avatar, nickname, account, auth and expiry date) and lets the user edit the
 * nickname through a dialog. The layout binding is inflated once, at construction. On attach, the
 * view subscribes to the view model's streams, delivers their values on the main thread into the
 * image and text views, and then notifies the view model. On detach, the view model is notified
 * and every subscription is disposed, so each attach and detach cycle adds and removes one set of
 * subscriptions. The host supplies the logout action through a callback.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ProfileViewBinding
import cmoney.linenru.stock.viewModel.ProfileViewModel
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val viewModel : ProfileViewModel by lazy {
        ProfileViewModel()
    }

    private val disposables : CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Holds the text watcher of the most recently opened nickname dialog. It is kept apart from
     * disposables and is replaced each time the dialog opens.
     */
    private var nicknameTextDisposable : Disposable? = null

    private val binding : ProfileViewBinding

    init {
         // Passing true attaches the inflated layout as children of this view.
         binding = ProfileViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    /**
     * Runs on every attach. The subscriptions go into disposables, which is cleared on detach, so
     * re-attaching does not stack duplicate subscribers.
     */
    private fun bindViewModel() {

         viewModel.avatar.subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe{
                 // Glide is bound to the view's context, and each emission reloads the image.
                 Glide.with(context).load(it).into(binding.imageViewProfile)
             }.addTo(disposables)

         viewModel.nickname.subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe{
                 binding.textViewNickname.text = context.resources.getString(
                     R.string.format_account_nickname,
                     it
                 )
             }.addTo(disposables)

         // Unlike the avatar and nickname streams, this stream and the next two skip values equal
         // to the previous one, so repeated values do not reset the text.
         viewModel.email.distinctUntilChanged().subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe{
                 binding.textViewAccount.text = context.resources.getString(
                     R.string.account_title_vale,
                     it
                 )
             }.addTo(disposables)

         viewModel.auth.distinctUntilChanged().subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe{
                 binding.textViewAuth.text = context.resources.getString(
                     R.string.auth_title_vale,
                     it
                 )
             }.addTo(disposables)

         viewModel.expireDate.distinctUntilChanged().subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe{
                 binding.textViewExpireDate.text = context.resources.getString(
                     R.string.expire_date_title_vale,
                     it
                 )
             }.addTo(disposables)
    }

    init {
         binding.textViewNickname.setOnClickListener {

             // Inflated with no parent because the dialog adds it later with its own layout
             // parameters.
             val editView =  LayoutInflater.from(context).inflate(R.layout.edit_text_email,null)
             val editText : EditText = editView.findViewById(R.id.edittext)
             editText.hint = context.getString(R.string.nickname)

             val layoutParams = LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.MATCH_PARENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT)

             val dialog = MessageDialog(context)
                 .setTitle(context.resources.getString(R.string.modify_nickname_title))
             dialog.addButton(
                 context.resources.getString(R.string.cancel),
                 MessageDialog.ButtonStyle.CANCEL
             )
             // The returned button is kept so the text watcher below can toggle its enabled state.
             val confirmButton = dialog.addButton(
                 context.resources.getString(R.string.confirm),
                 MessageDialog.ButtonStyle.DEFAULT
             ){
                 viewModel.changeNickName(editText.text.toString())
             }
             dialog.addCustomView(editView,layoutParams)

             // Confirm is only enabled while a nickname has been entered
             nicknameTextDisposable?.dispose()
             // textChanges emits the current text on subscription, so the confirm button starts
             // disabled while the field is empty.
             nicknameTextDisposable = RxTextView.textChanges(editText).subscribe{
                 confirmButton.isEnabled = it.toString().isNotEmpty()
             }

             dialog.create().show()
         }
    }

    fun setOnLogoutClickListener(logoutAction: () -> Unit){
        binding.buttonLogout.setOnClickListener {
            logoutAction.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The views subscribe before the view model is notified of the attach.
        bindViewModel()
        viewModel.doOnAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        viewModel.doOnDetachedFromWindow()
        // clear() disposes the subscriptions but keeps the container usable, so the next
        // bindViewModel call can add to it again.
        disposables.clear()
        super.onDetachedFromWindow()
    }

}
