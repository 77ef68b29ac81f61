/*
 * Preference showing a seek bar and the current number. It keeps an int value clamped to
 * 0..maxValue and persisted under its key. setValue and onSetInitialValue clamp, persist and
 * refresh the row, and onBindView pushes currentValue into each freshly bound SeekBar. Drags come
 * back through the SeekBar callbacks into applyProgress, which lets callChangeListener veto the
 * value first. Non-persistent instances keep the value and max in SavedState instead.
 */
package com.calvevia.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class MySeekBarPreference extends Preference implements
		SeekBar.OnSeekBarChangeListener {

	private TextView valueText;
	private int currentValue;
	/**
	 * The constructor's setMaxValue call passes this same number, so it changes nothing.
	 */
	private int maxValue = 10000;
	private boolean tracking;

	public interface OnSeekBarPrefsChangeListener {
		void onProgressChanged(String key, SeekBar seekBar, int value,
				boolean fromTouch);

		void onStartTracking(String key, SeekBar seekBar);

		void onStopTracking(String key, SeekBar seekBar);
	}

	private OnSeekBarPrefsChangeListener seekListener = null;

	public MySeekBarPreference(Context context) {
		this(context, null);
	}

	public MySeekBarPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MySeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setMaxValue(maxValue);
		setLayoutResource(R.layout.aseekbar_prefs);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		SeekBar seekbar = (SeekBar) view.findViewById(R.id.seekbar);
		seekbar.setMax(maxValue);
		seekbar.setProgress(currentValue);
		seekbar.setEnabled(isEnabled());
		seekbar.setOnSeekBarChangeListener(this);
		valueText = (TextView) view.findViewById(R.id.value);
		valueText.setText(String.valueOf(currentValue));
	}

	/**
	 * -1 marks "nothing stored"; updateValue clamps to 0 and up, so this class never persists -1
	 * itself.
	 */
	public void setDefaultValue(int defaultValue) {
		int val = getPersistedInt(-1);
		if (val == -1) {
			setValue(defaultValue);
		}
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// Without restoreValue, defaultValue must be an Integer; a null would throw when unboxed.
		setValue(restoreValue ? getPersistedInt(currentValue)
				: (Integer) defaultValue);
	}

	public void setMaxValue(int maxValue) {
		if (maxValue != this.maxValue) {
			this.maxValue = maxValue;
			notifyChanged();
		}
	}

	public void setValue(int value) {
		updateValue(value, true);
	}

	/**
	 * Clamps before comparing: with maxValue 10000, 12000 becomes 10000 and -5 becomes 0. A value
	 * equal to currentValue is neither persisted nor notified. sync false skips notifyChanged for
	 * seek bar input.
	 */
	private void updateValue(int value, boolean sync) {
		if (value > maxValue)
			value = maxValue;
		if (value < 0)
			value = 0;
		if (value != currentValue) {
			currentValue = value;
			persistInt(value);
			if (sync) {
				notifyChanged();
			}
		}
	}

	public int getValue() {
		return currentValue;
	}

	public void setOnSeekBarPrefsChangeListener(
			OnSeekBarPrefsChangeListener monitor) {
		seekListener = monitor;
	}

	/**
	 * If the change listener vetoes, the bar moves back to currentValue. That fires
	 * onProgressChanged again with fromUser false, and the values then match.
	 */
	void applyProgress(SeekBar seekBar) {
		int val = seekBar.getProgress();
		if (val != currentValue) {
			if (!callChangeListener(val)) {
				seekBar.setProgress(currentValue);
			} else {
				updateValue(val, false);
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekListener != null) {
			seekListener.onProgressChanged(getKey(), seekBar, progress, fromUser);
		}
		// Each change that differs from the stored value is applied, during a drag as well.
		if (seekBar.getProgress() != currentValue) {
			applyProgress(seekBar);
		}

		if (fromUser && !tracking) {
			applyProgress(seekBar);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (seekListener != null) {
			seekListener.onStartTracking(getKey(), seekBar);
		}

		tracking = true;
	}

	/**
	 * Applies any difference left after the drag, then calls notifyHierarchyChanged.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seekListener != null) {
			seekListener.onStopTracking(getKey(), seekBar);
		}

		tracking = false;

		if (seekBar.getProgress() != currentValue) {
			applyProgress(seekBar);
		}

		notifyHierarchyChanged();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		// Persistent instances rely on the stored value, so only the superclass state is kept.
		if (isPersistent()) {
			return superState;
		}

		final SavedState myState = new SavedState(superState);
		myState.savedValue = currentValue;
		myState.savedMaxValue = maxValue;
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Exact class match: any other state goes straight to the superclass.
		if (!state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		// Restores the value and max directly, without clamping or persisting, then refreshes the
		// row.
		currentValue = myState.savedValue;
		maxValue = myState.savedMaxValue;
		notifyChanged();
	}

	private static class SavedState extends BaseSavedState {

		int savedValue;
		int savedMaxValue;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the same order writeToParcel writes: the value, then the max.
		 */
		public SavedState(Parcel source) {
			super(source);
			savedValue = source.readInt();
			savedMaxValue = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(savedValue);
			dest.writeInt(savedMaxValue);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

}
