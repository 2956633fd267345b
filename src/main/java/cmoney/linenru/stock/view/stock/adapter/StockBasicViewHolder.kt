/*
 * Shared row holder that paints alternating background colors by position and runs a short
 * purple-to-transparent flash on a shadow view that subclasses supply. It also hides or shows an
 * optional lock image based on auth state and position. The color property reads back the row's
 * current background. clearAnimation is meant to follow setFadingWhiteAnimator once the row leaves
 * view, so the flash finishes at its final value.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R

import com.lorvono.android.cmoney.client.model.UserAuthState

abstract class StockBasicViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view) ,
    ColorViewHolder {
    /**
     * Casts view.background to ColorDrawable, so any other or null background throws;
     * setBackground should run before this is read.
     */
    override val color: Int get() {
        val colorDrawable : ColorDrawable  = view.background as ColorDrawable
        return colorDrawable.color
    }

    /**
     * Optional: every use goes through a safe call, so holders without a lock image skip the lock
     * logic.
     */
    var lockButton : ImageView? = null

    protected fun isEven(position : Int): Boolean {
        return position%2 == 0
    }

    /**
     * Even positions get black_recycleView_one and odd positions get black_recycleView_two; for
     * example, rows 0, 2 and 4 share one color.
     */
    fun setBackground(position : Int) {
        if (isEven(position)) {
            view.setBackgroundColor(getResColor(R.color.black_recycleView_one))
        } else {
            view.setBackgroundColor(getResColor(R.color.black_recycleView_two))
        }
    }

    private fun setBackground(position : Int, view : View?) {
        if (isEven(position)) {
            view?.setBackgroundColor(getResColor(R.color.black_recycleView_one))
        } else {
            view?.setBackgroundColor(getResColor(R.color.black_recycleView_two))
        }
    }

    abstract fun getAnimatorShadow(): View
    private val lightPurple = getResColor(R.color.colorLightPurple)
    private var fadeAnimator: ValueAnimator? = null


    /**
     * Each call starts a new 250 ms fade from lightPurple to transparent on the shadow view, and
     * only the latest animator is kept for clearAnimation to end.
     */
    fun setFadingWhiteAnimator() {
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), lightPurple, Color.TRANSPARENT)
        colorAnimation.duration = 250 // milliseconds
        colorAnimation.addUpdateListener {
            getAnimatorShadow().setBackgroundColor(it.animatedValue as Int)
        }
        colorAnimation.start()
        fadeAnimator = colorAnimation
    }

    fun clearAnimation() {
        // end() jumps the animation to its final transparent value rather than leaving the shadow
        // mid-fade.
        fadeAnimator?.end()
        fadeAnimator = null
        getAnimatorShadow().clearAnimation()
    }

    protected fun getResColor(id: Int): Int {
        return ContextCompat.getColor(view.context, id)
    }

    /**
     * Also gives lockButton the same stripe color as its row. Only PAID hides the lock on every
     * row; any other state, TRY_PAID included, shows it from position 3 on.
     */
    protected fun setLockButton(position : Int, auth: UserAuthState) {
        setBackground(position, lockButton)
        when(auth) {
            UserAuthState.PAID -> {
                lockButton?.visibility = View.GONE
            }
            else -> {
                if(position < 3 ) {
                    lockButton?.visibility = View.GONE
                } else {
                    lockButton?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Unlike setLockButton, this treats TRY_PAID like PAID, so the lock shows only for other
     * states at position 3 or above. The id and name views then follow the lock's visibility, and
     * when lockButton is null the check fails, so the title stays visible.
     */
    protected fun lockTargetTitle(position : Int, auth : UserAuthState, targetIdView: View, targetNameView: View) {
        when(auth) {
            UserAuthState.PAID -> {
                lockButton?.visibility = View.GONE
            }
            else -> {
                if(position >= 3 && auth != UserAuthState.TRY_PAID) {
                    lockButton?.visibility = View.VISIBLE
                } else {
                    lockButton?.visibility = View.GONE
                }
            }
        }
        if (lockButton?.visibility == View.VISIBLE) {
            targetIdView.visibility = View.INVISIBLE
            targetNameView.visibility = View.INVISIBLE
        } else {
            targetIdView.visibility = View.VISIBLE
            targetNameView.visibility = View.VISIBLE
        }
    }
}
