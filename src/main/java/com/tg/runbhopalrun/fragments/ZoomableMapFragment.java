/*
 * Shows one map image chosen by a title argument and lets the user drag it with one finger and
 * pinch-zoom it with two. Zooming works by rewriting the ImageView's image matrix. newInstance
 * stores the title, onCreate reads it, onCreateView picks the matching layout, and onStart makes
 * this fragment the image's touch listener. Touch events move through three modes, NONE, DRAG and
 * ZOOM. Each gesture is computed from a snapshot of the matrix taken when the gesture starts.
 */
package com.tg.runbhopalrun.fragments;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.FloatMath;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tg.runbhopalrun.R;

@SuppressLint("FloatMath")
public class ZoomableMapFragment extends Fragment implements View.OnTouchListener {

	/**
	 * matrix is the transform applied to the image. savedMatrix is the snapshot taken at the start
	 * of a gesture, so each move is computed from that snapshot and not added on top of the
	 * previous move event.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Static, so every instance of this fragment shares one gesture mode; midPoint below is shared
	 * in the same way.
	 */
	public static int touchMode = NONE;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	public static PointF midPoint = new PointF();
	/**
	 * The finger spacing when the second finger went down; it is the divisor for the zoom scale.
	 */
	float oldDist;

	String mapName;
	String mapLabel = null;

	public ZoomableMapFragment() {

	}

	/**
	 * Euclidean distance between the first two pointers, so it needs at least two pointers down.
	 * Example: pointers at (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Use this factory rather than the empty constructor. Without these arguments getArguments
	 * returns null and onCreate throws.
	 */
	public static final ZoomableMapFragment newInstance(String mapTitle) {
		ZoomableMapFragment mapFragment = new ZoomableMapFragment();
		Bundle bundle = new Bundle(1);
		bundle.putString("LOADMAP", mapTitle);
		mapFragment.setArguments(bundle);
		return mapFragment;
	}

	/**
	 * Writes the midpoint of the first two pointers into point. Example: pointers at (0,0) and
	 * (30,40) give (15,20).
	 */
	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapName = getArguments().getString("LOADMAP");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		
		// Titles are matched ignoring case. A title that matches none of these leaves view null.
		if (mapName.equalsIgnoreCase("Marathon & ")) {
			view = inflater.inflate(R.layout.fm_map, container, false);
		} else if (mapName.equalsIgnoreCase("Half Marathon")) {
			view = inflater.inflate(R.layout.hm_map, container, false);
		} else if (mapName.equalsIgnoreCase("11K")) {
			view = inflater.inflate(R.layout.tenkm_map, container, false);
		} else if (mapName.equalsIgnoreCase("start point")) {
			view = inflater.inflate(R.layout.onekm_map, container, false);
		}   else if (mapName.equalsIgnoreCase("finish point")) {
			view = inflater.inflate(R.layout.finishpoint_map, container, false);
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each map layout needs an ImageView with the id imageView, or the next call fails with a
		// null view.
		ImageView imgView = (ImageView) getView().findViewById(
				R.id.imageView);

		// this fragment now receives the touch events of the map image
		imgView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		ImageView image = (ImageView) view;

		// Masking removes the pointer-index bits, so second-finger events match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			Log.d("Touch", "mode=DRAG");
			touchMode = DRAG;

			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			Log.d("Touch", "oldDist=" + oldDist);
			// Zoom starts only when the fingers are more than 10 pixels apart, which also keeps
			// the divisor away from zero. Otherwise the mode stays DRAG.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				calcMidPoint(midPoint, event);
				touchMode = ZOOM;
				Log.d("Touch", "mode=ZOOM");
			}
			break;

		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture, and later moves are ignored until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:

			touchMode = NONE;
			Log.d("Touch", "mode=NONE");
			break;

		case MotionEvent.ACTION_MOVE:

			if (touchMode == DRAG) {

				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y); // create the transformation in the
											// matrix of points
			} else if (touchMode == ZOOM) {

				float newDist = spacing(event);
				Log.d("Touch", "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// The scale is relative to the spacing at the gesture's start and is applied
					// around the starting midpoint. Example: fingers 100 px apart spread to 150 px
					// give a scale of 1.5.
					float scale = newDist / oldDist;
					// scale > 1 zooms in, scale < 1 zooms out
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}

		// The matrix is applied after every event. Returning true keeps this view receiving the
		// rest of the gesture.
		image.setImageMatrix(matrix);

		return true;

	}

}
