// Stands in for the retired kotlin-android-extensions plugin: the synthetic view properties it generated
// for layout gift_item (views of an inflated gift_item, looked up by id).
package kotlinx.android.synthetic.main.gift_item.view

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.talnotec.app.R

val View.giftItemRootLayout: ConstraintLayout
    get() = findViewById(R.id.giftItemRootLayout)

val View.lottieView: LottieAnimationView
    get() = findViewById(R.id.lottieView)

val View.giftNameTextView: AppCompatTextView
    get() = findViewById(R.id.giftNameTextView)

val View.giftPriceTextView: AppCompatTextView
    get() = findViewById(R.id.giftPriceTextView)

val View.topUpLayout: LinearLayout
    get() = findViewById(R.id.topUpLayout)
