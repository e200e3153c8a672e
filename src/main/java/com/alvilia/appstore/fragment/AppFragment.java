/*
 * Empty subclass of ComponentBaseFragment that other fragments here extend.
 */
package com.alvilia.appstore.fragment;

import com.alvilia.appstore.ui.fragment.ComponentBaseFragment;

public class AppFragment extends ComponentBaseFragment{
}
