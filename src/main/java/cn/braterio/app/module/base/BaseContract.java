package cn.braterio.app.module.base;

/**
 * Base view and presenter contracts shared by the MVP screens.
 */
public interface BaseContract {
    interface View {

    }

    interface Presenter<V>{
        /**
         * Binds the presenter to a view.
         *
         * @param view the view associated with this presenter
         */
        void attachView(V view);

        /**
         * Drops the reference to the view.
         */
        void detachView();
    }
}
