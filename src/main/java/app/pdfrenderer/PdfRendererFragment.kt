/*
 * Shows a raw image resource loaded by Glide inside nested horizontal and vertical scroll views,
 * with one-finger panning and two-finger pinch zoom. Zoom works by resizing the ImageView's layout
 * params from the image's base size times layoutScale and zoomScale, which are static fields on
 * the activity class. Once Glide reports a size, the fit scale is computed, zoom is raised so the
 * map spans at least 1.2 screen heights, and the result is applied. onTouch keeps gesture state
 * across events in the fragment's fields, and ACTION_UP resets it.
 */
package app.pdfrenderer

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.solnerix.busanmap.BusanMapActivity
import com.solnerix.busanmap.R
import kotlin.math.sqrt

class PdfRendererFragment : Fragment(), View.OnTouchListener {

    lateinit var image: ImageView
    lateinit var hScroll : HorizontalScrollView
    lateinit var vScroll : ScrollView
    lateinit var mRootview : View

    init {
        // Sets the layout resource that the androidx Fragment inflates for its view.
        mContentLayoutId = R.layout.pdf_renderer_basic_fragment
    }

    override fun J() {
        super.J()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRootview = view
        image = view.findViewById(R.id.image)
        hScroll = view.findViewById(R.id.scrollHorizontal)
        vScroll = view.findViewById(R.id.scrollVertical)
        // The horizontal scroll view gets its own listener, while touches on the vertical one
        // reach this fragment's onTouch.
        hScroll.setOnTouchListener(MapTouchListener())
        vScroll.setOnTouchListener(this)
        // Sets the shared upper pinch limit before any zoom is applied.
        BusanMapActivity.maxZoom = 16.0f

        image.visibility = View.VISIBLE


        // The image's size arrives after layout, so the screen fit waits for it.
        Glide.with(this)
            .load(R.raw.busan)
            .into(image)
            .getSize { width, height ->
                MapSizeListener().onSizeReady(width, height)

                // Scales the image's base width or height (imageWidth, imageHeight) to fill the
                // screen for the current orientation.
                BusanMapActivity.layoutScale = if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape fits the image height to the screen height, and portrait fits the
                    // width to the screen width.
                    BusanMapActivity.screenHeight.toFloat() / BusanMapActivity.imageHeight
                } else {
                    BusanMapActivity.screenWidth.toFloat() / BusanMapActivity.imageWidth
                }

                // The zoomed height must be at least 1.2 screen heights. Example: screenHeight 2000,
                // imageHeight 1000 gives 2.4; layoutScale 1.35 then raises zoomScale to about 1.78.
                val requiredScale = BusanMapActivity.screenHeight * 1.2f / BusanMapActivity.imageHeight

                // This only raises zoomScale, so a zoom that is already large enough is kept.
                if (BusanMapActivity.layoutScale * BusanMapActivity.zoomScale < requiredScale) {
                    BusanMapActivity.zoomScale = requiredScale / BusanMapActivity.layoutScale;
                }

                applyZoom(BusanMapActivity.zoomScale)
            }
    }

    /**
     * Set on the first two-finger MOVE and cleared only on ACTION_UP, so one-finger moves after a
     * pinch do not pan.
     */
    var pinching: Boolean = false


    var touchX: Float = 0f
    var touchY: Float = 0f
    var lastX: Float = 0f
    var lastY: Float = 0f

    var pinchCenterX: Float = 0f
    var pinchCenterY: Float = 0f

    var scrollStartX: Int = 0
    var scrollStartY: Int = 0

    /**
     * The first one-finger MOVE only records lastX and lastY. Scrolling starts from the second
     * move, so positions left over from an earlier gesture cause no jump.
     */
    var dragPending: Boolean = false

    /**
     * Stores nothing, so callers must update zoomScale themselves. Example: imageWidth 1000, scale
     * 2 and layoutScale 1.08 give a width of 2160 px.
     */
    fun applyZoom(scale: Float) {
        val params = image.layoutParams as FrameLayout.LayoutParams
        params.width = (BusanMapActivity.imageWidth * scale * BusanMapActivity.layoutScale).toInt()
        params.height = (BusanMapActivity.imageHeight * scale * BusanMapActivity.layoutScale).toInt()
        image.layoutParams = params
    }

    /**
     * Squared finger distance at the last pinch step, kept squared so each ratio needs one sqrt.
     * The pinch-start branch sets it before any ratio uses it.
     */
    var lastPinchDistanceSq: Float = 1f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        touchX = event.x
        touchY = event.y
        // The deltas are previous minus current and are truncated to Int, so dragging right
        // scrolls content left.
        val dx = (lastX - touchX).toInt()
        val dy = (lastY - touchY).toInt()

        if (event.action == MotionEvent.ACTION_MOVE) {
            val pointerCount = event.pointerCount
            // A second pointer cancels any pending drag.
            if (pointerCount > 1) {
                dragPending = false
                if (pinching) {
                    val i0 = event.findPointerIndex(event.getPointerId(0))
                    val currentX0 = event.getX(i0)
                    val currentY0 = event.getY(i0)
                    val (x0, y0) = currentX0 to currentY0

                    val i1 = event.findPointerIndex(event.getPointerId(1))
                    val currentX1 = event.getX(i1)
                    val currentY1 = event.getY(i1)
                    val (x1, y1) = currentX1 to currentY1

                    val dxPinch = x0 - x1
                    val dyPinch = y0 - y1
                    val newDistSq = dxPinch * dxPinch + dyPinch * dyPinch

                    // Example: the fingers move from 200 px to 300 px apart, giving sqrt(90000 /
                    // 40000) = 1.5. A zoomScale of 2 becomes 3, which is then clamped between
                    // minZoom and maxZoom.
                    val pinchRatio = sqrt(newDistSq / lastPinchDistanceSq)
                    var newScale = (BusanMapActivity.zoomScale * pinchRatio)
                    if (newScale < BusanMapActivity.minZoom) {
                        newScale = BusanMapActivity.minZoom
                    }
                    if (newScale > BusanMapActivity.maxZoom)
                        newScale = BusanMapActivity.maxZoom

                    applyZoom(newScale)

                    // Keeps the content under the pinch centre in place. Content point = scroll +
                    // centre, scaled by newScale / old zoomScale, minus the centre.
                    var newScrollX = ((scrollStartX + pinchCenterX) * newScale / BusanMapActivity.zoomScale - pinchCenterX).toInt()
                    var newScrollY = ((scrollStartY + pinchCenterY) * newScale / BusanMapActivity.zoomScale - pinchCenterY).toInt()
                    // Negative offsets are clamped to 0, and the scroll views limit the upper end
                    // themselves.
                    if (newScrollX < 0) newScrollX = 0
                    if (newScrollY < 0) newScrollY = 0
                    hScroll.scrollTo(newScrollX, 0)
                    vScroll.scrollTo(0, newScrollY)

                    // Centre, distance, scroll start and zoomScale are rebased here, so the next
                    // MOVE scales relative to this step rather than to the pinch start.
                    pinchCenterX = (x0 + x1) / 2f
                    pinchCenterY = (y0 + y1) / 2f
                    lastPinchDistanceSq = newDistSq
                    scrollStartX = hScroll.scrollX
                    scrollStartY = vScroll.scrollY
                    BusanMapActivity.zoomScale = newScale

                } else {
                    // The first two-finger MOVE only records the baseline and applies no zoom.
                    pinching = true
                        val i0 = event.findPointerIndex(event.getPointerId(0))
                        val currentX0 = event.getX(i0)
                        val currentY0 = event.getY(i0)
                        val (x0, y0) = currentX0 to currentY0

                        val i1 = event.findPointerIndex(event.getPointerId(1))
                        val currentX1 = event.getX(i1)
                        val currentY1 = event.getY(i1)
                        val (x1, y1) = currentX1 to currentY1

                        pinchCenterX = (x0 + x1) / 2f                 // точка на экране между пальцами
                        pinchCenterY = (y0 + y1) / 2f
                        val dxPinch = x0 - x1
                        val dyPinch = y0 - y1
                        lastPinchDistanceSq = dxPinch * dxPinch + dyPinch * dyPinch

                        scrollStartX = hScroll.scrollX
                        scrollStartY = vScroll.scrollY
                }
            } else if (!pinching) {
                if (dragPending) {
                    vScroll.scrollBy(0, dy)
                    hScroll.scrollBy(dx, 0)
                } else {
                    dragPending = true
                }
                // lastX and lastY are refreshed only in this one-finger branch.
                lastX = touchX
                lastY = touchY
            }
        }  else if (event.action == MotionEvent.ACTION_UP) {
            // Only ACTION_UP clears the gesture flags, so other actions leave the state as it is.
            dragPending = false
            pinching = false
        }
        // Returning true consumes every event delivered here.
        return true
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}
