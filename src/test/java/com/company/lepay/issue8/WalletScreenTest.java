package com.company.lepay.issue8;

import com.company.lepay.testing.AppTest;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Base of these tests: ButterKnife's click debouncing is a static flag turned back on by a task on
 * the main looper, which a test that ends right after a click leaves off for the next test.
 */
abstract class WalletScreenTest extends AppTest {
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }
}
