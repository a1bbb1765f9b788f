// Stand-in for the quiz kit's list banner (the ad SDK behind it is not served): for a model with
// an ad spot it is an empty ad frame, as no ad network can be reached here; for a house-ad model
// it is the model's cell: background, icon, title and arrow, running the model's action on a tap.
package jp.co.renmeto.quiz_kit.ad

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel

class AdaptiveListBannerView(context: Context, val model: AdBannerModel) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(model.background)
        if (model.spot == null) {
            model.icon?.let { addView(ImageView(context).apply { setImageResource(it) }) }
            addView(TextView(context).apply {
                text = model.attributedTitle.text
                setTextColor(context.getColor(model.attributedTitle.color))
                model.attributedTitle.size?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(it)) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            model.arrow?.let { addView(ImageView(context).apply { setImageResource(it) }) }
            setOnClickListener { model.action?.invoke() }
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        fun from(activity: FragmentActivity, model: AdBannerModel): AdaptiveListBannerView =
            AdaptiveListBannerView(activity, model)
    }
}
