/*
 * Wraps one untyped object and implements several unrelated interfaces over it, casting the holder
 * to whatever each method needs. Depending on the holder, it acts as a notification Bundle
 * accessor, a ConnectionManager callback and result sink, an app meta-data reader, a binder call
 * writer, a SparseArray slot registry, or a service result getter. Each method assumes the
 * matching holder type, so a call on the wrong holder throws ClassCastException. The int
 * constructor chooses a Bundle, a SparseArray, or an object that HandlerFactory builds for the
 * main looper.
 */
package app.work;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import actions.ActionHandler;

import bundles.BundleSource;

import client.Client;

import connection.ConnectionCallbacks;
import connection.ConnectionManager;
import connection.ServiceCall;

import errors.ServiceException;

import helpers.ContextHolder;

import java.util.concurrent.locks.Lock;

import providers.ContextSource;

import registry.CountryFieldsMapper;
import registry.Logger;

import remote.ServiceInterface;

import results.ServiceResult;

import service.CallbackStub;
import service.GmsClient;
import service.ServiceDescriptors;
import service.ServiceProxy;

import status.ResultState;

import tasks.Callback;

import v4.HandlerFactory;

public final class WrappedHolder implements ConnectionCallbacks, ServiceCall, ContextSource, BundleSource, com.onesignal.j_2 {
  /**
   * Its runtime type decides which methods can be called; no method checks the type before
   * casting.
   */
  public final Object holder;

  /**
   * Stores the string under "json_payload" in the Bundle holder, replacing any earlier value.
   */
  @Override
  public final void n(String str) {
    ((Bundle) holder).putString("json_payload", str);
  }

  /**
   * Stores under "timestamp"; auto-unboxing a null Long throws NullPointerException.
   */
  @Override
  public final void l(Long l) {
    ((Bundle) holder).putLong("timestamp", l);
  }

  /**
   * Reads "json_payload" whatever key is passed, and returns null if it was never set.
   */
  @Override
  public final String k(String key) {
    return ((Bundle) holder).getString("json_payload");
  }

  /**
   * Checks only whether the key exists; i cannot tell an absent id from a stored 0.
   */
  @Override
  public final boolean b() {
    return ((Bundle) holder).containsKey("android_notif_id");
  }

  @Override
  public final Object g() {
    return (Bundle) holder;
  }

  /**
   * getLong returns 0 for a missing key, so an unset timestamp reads as 0, never null.
   */
  @Override
  public final Long c() {
    return Long.valueOf(((Bundle) holder).getLong("timestamp"));
  }

  /**
   * A missing flag reads as false.
   */
  @Override
  public final boolean d() {
    return ((Bundle) holder).getBoolean("is_restoring", false);
  }

  /**
   * A missing id reads as 0; call b first to tell absence from a stored zero.
   */
  @Override
  public final Integer i() {
    return Integer.valueOf(((Bundle) holder).getInt("android_notif_id"));
  }

  /**
   * The bundle is not read; receiving it only runs the held ActionHandler.
   */
  @Override
  public final void onBundle(Bundle bundle) {
    ((ActionHandler) holder).run();
  }

  /**
   * Runs under the manager's lock. If the manager was connected, it clears the flag and handles
   * the disconnect. If it was not connected, a successful pending state counts as a connection and
   * onConnected fires; any other pending state is handled as a disconnect.
   */
  @Override
  public final void onDisconnected(int i, boolean z) {
    Lock lock;
    ConnectionManager connectionManager = (ConnectionManager) this.holder;
    connectionManager.lock.lock();
    try {
      if (connectionManager.connected) {
        connectionManager.connected = false;
        ConnectionManager.handleDisconnect(connectionManager, i, z);
      } else {
        ConnectionManager connectionService = (ConnectionManager) this.holder;
        if (connectionService.pendingState == null || !connectionService.pendingState.isSuccess()) {
          connectionService.connected = false;
          ConnectionManager.handleDisconnect(connectionService, i, z);
        } else {
          ConnectionManager connectionService2 = (ConnectionManager) this.holder;
          connectionService2.connected = true;
          connectionService2.service.onConnected(i);
        }
      }
      lock = connectionManager.lock;
    } catch (Throwable th) {
      connectionManager.lock.unlock();
      throw th;
    }
    lock.unlock();
  }

  /**
   * The first result becomes the stored bundle. Later results merge into it with putAll,
   * overwriting equal keys, and a null result leaves it as it is. Then the state becomes SUCCESS,
   * and notifyStateChanged runs while the lock is still held.
   */
  @Override
  public final void setResult(Bundle bundle) {
    ConnectionManager connectionManager = (ConnectionManager) this.holder;
    connectionManager.lock.lock();
    try {
      Bundle bundle2 = ((ConnectionManager) this.holder).bundle;
      if (bundle2 == null) {
        ((ConnectionManager) this.holder).bundle = bundle;
      } else if (bundle != null) {
        bundle2.putAll(bundle);
      }
      ConnectionManager connectionService = (ConnectionManager) this.holder;
      connectionService.state = ResultState.SUCCESS;
      ConnectionManager.notifyStateChanged(connectionService);
      connectionManager.lock.unlock();
    } catch (Throwable th) {
      connectionManager.lock.unlock();
      throw th;
    }
  }

  /**
   * Same locking pattern as setResult: sets the state and calls notifyStateChanged under the lock.
   */
  @Override
  public final void setState(ResultState state) {
    ConnectionManager connectionManager = (ConnectionManager) this.holder;
    connectionManager.lock.lock();
    try {
      ConnectionManager connectionService = (ConnectionManager) this.holder;
      connectionService.state = state;
      ConnectionManager.notifyStateChanged(connectionService);
      connectionManager.lock.unlock();
    } catch (Throwable th) {
      connectionManager.lock.unlock();
      throw th;
    }
  }

  /**
   * Reads the "local_testing_dir" string from the application's manifest meta-data. Returns null
   * if the package lookup fails, there is no meta-data, or the key is missing.
   */
  @Override
  public final Object get() {
    BaseBundle metaData;
    Context context = ((ContextHolder) ((ContextSource) this.holder)).getContext();
    try {
      metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      if (metaData == null) {
        return null;
      }
    } catch (PackageManager.NameNotFoundException e2) {
      return null;
    }
    return metaData.getString("local_testing_dir");
  }

  /**
   * Writes the proxy's interface token and a callback binder into a parcel, then transacts with
   * code 1 and flags 0, which blocks until the reply arrives. readException rethrows any exception
   * reported by the remote side.
   */
  @Override
  public final void writeToService(com.google.android.gms.common.api.a_2.e_2 apiClient, Object callback) throws RemoteException {
    Client client = (GmsClient) apiClient;
    Callback taskCallback = (Callback) callback;
    ServiceProxy proxy = (ServiceProxy) client.getService();
    CallbackStub stub = new CallbackStub(taskCallback);
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(proxy.descriptor);
    int code = ServiceDescriptors.code;
    data.writeStrongBinder(stub);
    Parcel reply = Parcel.obtain();
    try {
      proxy.remote.transact(1, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Holding the instance lock across find and put stops two threads from claiming the same slot.
   * The slot gets a placeholder record, so an empty registry returns 1600 on the first call and
   * 1601 on the next.
   */
  public final int allocateSlot() {
    int findFreeSlot;
    synchronized (this) {
      findFreeSlot = findFreeSlot();
      ((SparseArray) holder).put(findFreeSlot, new CountryFieldsMapper(null, null, null, null, null, -1L, -1L, -1L));
    }
    return findFreeSlot;
  }

  /**
   * Scans keys 1600 to 1649 and returns the lowest empty one. When all 50 are taken, it clears the
   * whole registry, dropping every record, and retries, which then returns 1600.
   */
  public final int findFreeSlot() {
    for (int i = 1600; i < 1650; i++) {
      Object obj = holder;
      if (((SparseArray) obj).get(i) == null) {
        return i;
      }
    }
    Logger.log("Belvedere", "No slot free. Clearing registry.");
    ((SparseArray) holder).clear();
    return findFreeSlot();
  }

  /**
   * Wraps the checked RemoteException in ServiceException, so callers need not declare it.
   */
  public final ServiceResult getService() {
    try {
      return ((ServiceInterface) holder).getServiceResult();
    } catch (RemoteException e2) {
      throw new ServiceException(e2);
    }
  }

  /**
   * Uses the same instance lock as allocateSlot; removing an absent key leaves the registry
   * unchanged.
   */
  public final void removeSlot(int i) {
    synchronized (this) {
      ((SparseArray) holder).remove(i);
    }
  }

  public WrappedHolder(Object obj) {
    this.holder = obj;
  }

  public WrappedHolder(ConnectionManager connectionManager) {
    this.holder = connectionManager;
  }

  // 7 wraps a Bundle, 8 a slot registry, anything else the main looper's object.
  public WrappedHolder(int kind) {
    if (kind != 7) {
      if (kind != 8) {
        this.holder = HandlerFactory.create(Looper.getMainLooper());
        return;
      }
      this.holder = new SparseArray<>();
      return;
    }
    this.holder = new Bundle();
  }
}
