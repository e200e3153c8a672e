/*
 * Declares an AppCompatActivity subclass that adds no members of its own.
 */
package com.alvilia.appstore.ui.activity;

public class EmptyActivity extends android.support.v7.app.AppCompatActivity
{
}
