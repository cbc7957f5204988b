/*
 * Bundles the context, messenger, store, viewRegistry and registrar that a plugin needs, so they
 * can be handed on as one object whose fields cannot be reassigned.
 */
package app.plugin.holder;

import storage.DataStore;

import R.PluginRegistrar;

import android.content.Context;

import io.flutter.plugin.platform.m_2;

import messaging.BinaryMessenger;

public final class PluginComponents {

  public final Context context;
  public final BinaryMessenger messenger;
  public final DataStore store;
  public final m_2 viewRegistry;
  public final PluginRegistrar registrar;

  /**
   * Stores each argument as given without null checks, so a field is null whenever the caller
   * passes null for it.
   */
  public PluginComponents(
      Context context,
      BinaryMessenger messenger,
      DataStore store,
      m_2 viewRegistry,
      PluginRegistrar registrar) {
    this.context = context;
    this.messenger = messenger;
    this.store = store;
    this.viewRegistry = viewRegistry;
    this.registrar = registrar;
  }

}
