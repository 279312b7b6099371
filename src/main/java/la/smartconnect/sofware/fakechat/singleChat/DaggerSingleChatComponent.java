package la.smartconnect.sofware.fakechat.singleChat;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the SingleChatActivity graph from one SingleChatModule; instances come only from builder().
 */
public final class DaggerSingleChatComponent implements SingleChatComponent {
  private Provider<SingleChatModel> provideModelProvider;

  private Provider<SingleChatPresenter> providePresenterProvider;

  private MembersInjector<SingleChatActivity> singleChatActivityMembersInjector;

  private DaggerSingleChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the presenter factory takes the model provider and the injector takes the
   * presenter provider. The model factory calls provideModel on every get, so each injection opens
   * a new SingleChatModel.
   */
  private void initialize(final Builder builder) {
    this.provideModelProvider = SingleChatModule_ProvideModelFactory.create(builder.singleChatModule);

    this.providePresenterProvider =
        SingleChatModule_ProvidePresenterFactory.create(
            builder.singleChatModule, provideModelProvider);

    this.singleChatActivityMembersInjector =
        SingleChatActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(SingleChatActivity activity) {
    singleChatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SingleChatModule singleChatModule;

    private Builder() {
    }

    public SingleChatComponent build() {
      // SingleChatModule only has a constructor that takes an id, so an unset module is rejected
      // here.
      if (singleChatModule == null) {
        throw new IllegalStateException(SingleChatModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSingleChatComponent(this);
    }

    public Builder singleChatModule(SingleChatModule singleChatModule) {
      this.singleChatModule = Preconditions.checkNotNull(singleChatModule);
      return this;
    }
  }
}
