/*
 * Groups an executor, data store, scheduler command, candidate factory and listener, given once at
 * construction, as final fields of a DelayedTask.
 */
package app.runtime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.candidate.CandidateFactory;

import app.command.ServiceCommand;

import app.engine.EngineService;

import app.listener.Listener;

import app.store.DataStore;

public final class ServiceBundle implements DelayedTask {
  /**
   * Named after EngineService rather than this class, so its records log under that class's name.
   */
  public static final Logger LOGGER = Logger.getLogger(EngineService.class.getName());
  public final Executor executor;
  public final DataStore store;
  public final ServiceCommand scheduler;
  public final CandidateFactory config;
  public final Listener listener;

  public ServiceBundle(
      Executor executor,
      DataStore store,
      ServiceCommand scheduler,
      CandidateFactory config,
      Listener listener) {
    this.executor = executor;
    this.store = store;
    this.scheduler = scheduler;
    this.config = config;
    this.listener = listener;
  }
}
