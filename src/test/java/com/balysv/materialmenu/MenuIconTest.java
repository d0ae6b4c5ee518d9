/*
 * Checks which state the menu icon reports across its 0-to-2 progress. Values in [1, 2) count as
 * the arrow, and every other value counts as the burger.
 */
package com.balysv.materialmenu;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuIconTest {

	@Test
	public void stateFollowsProgressFromBurgerToArrowAndBack() {
		jHfItLqv icon = new jHfItLqv(RuntimeEnvironment.getApplication(), Color.WHITE, jHfItLqv.FFyquWVr.THIN, 1, 800, 400);
		// 0.99 and 1 fall on either side of the arrow's lower bound, 1.75 lies inside the arrow
		// range, and 2 is back at the burger.
		float[] progress = { 0, 0.99f, 1, 1.75f, 2 };
		jHfItLqv.jHfItLqv_2 b = jHfItLqv.jHfItLqv_2.BURGER, a = jHfItLqv.jHfItLqv_2.ARROW;
		jHfItLqv.jHfItLqv_2[] expected = { b, b, a, a, b };
		for (int i = 0; i < progress.length; i++) {
			assertEquals(expected[i], icon.___5(jHfItLqv.stSYsybE.BURGER_ARROW, progress[i]));
		}
	}
}
