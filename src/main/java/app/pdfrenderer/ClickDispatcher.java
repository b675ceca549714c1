package app.pdfrenderer;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.solnerix.busanmap.BusanMapActivity;
import com.solnerix.busanmap.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.coroutines.BuiltInConverters;
import app.coroutines.CompletableFutureCallAdapterFactory;
import app.coroutines.DefaultCallAdapterFactory;
import app.coroutines.OptionalConverterFactory;
import app.coroutines.Platform;
import app.coroutines.Retrofit;
import app.coroutines.ServiceInvocationHandler;

import app.collections.ObjectRef;

import app.billing.LottoScreen;
import app.billing.ShowCardClickListener;
import app.billing.SurveyResultCallback;

import converter.GsonConverterFactory;
import gson.Gson;
import okhttp.HttpUrl;
import okhttp.OkHttpClient;

/**
 * One listener class serves two buttons, and kind picks the branch. Kind 0 expects a
 * BusanMapActivity owner and an ObjectRef extra whose element is the anchor View. Any other kind
 * expects the content View as owner and a LottoScreen as extra. A mismatched pair is not caught at
 * construction; it fails with ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback owner;
    public final Object extra;

    public ClickDispatcher(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.owner = callback;
        this.extra = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BusanMapActivity activity = (BusanMapActivity) this.owner;
                ObjectRef bottomButton = (ObjectRef) this.extra;
                PopupMenu item = new PopupMenu(activity, (View) bottomButton.element);
                item.getMenuInflater().inflate(R.menu.main, item.getMenu());
                // The lotto entry stays visible only when the default language is Korean. The menu
                // is rebuilt on every click, so a locale change shows up on the next click.
                if (!Objects.equals(Locale.getDefault().getLanguage(), "ko")) {
                    item.getMenu().findItem(R.id_2.add_menu_lotto).setVisible(false);
                }
                item.setOnMenuItemClickListener(new OverflowMenuListener(activity));
                item.show();
                return;
            default:
                View contentView = (View) this.owner;
                LottoScreen lottoScreen = (LottoScreen) this.extra;
                LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id_2.mainLotto);
                // Hide the main lotto panel (GONE) and show the prize card (VISIBLE). The close
                // button wired at the end receives both views.
                linearLayout.setVisibility(8);
                MaterialCardView materialCardView = (MaterialCardView) contentView.findViewById(R.id_2.prizeMain);
                materialCardView.setVisibility(0);
                Date startDate;
                try {
                    startDate = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss").parse("2022-01-29 20:35:00");
                } catch (ParseException e) {
                    // The ParseException leaves as an unchecked throw, so onClick needs no throws
                    // clause.
                    throw sneakyThrow(e);
                }
                // With no start date the draw lookup is skipped, but the close button below is
                // still wired.
                Long startMillis = startDate == null ? null : Long.valueOf(startDate.getTime());
                long currentTimeMillis = System.currentTimeMillis();
                ShapeableImageView lotto1Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto1img);
                ShapeableImageView lotto2Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto2img);
                ShapeableImageView lotto3Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto3img);
                ShapeableImageView lotto4Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto4img);
                ShapeableImageView lotto5Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto5img);
                ShapeableImageView lotto6Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto6img);
                ShapeableImageView lottoPlusImage = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lottoplusimg);
                ShapeableImageView lotto7Image = (ShapeableImageView) lottoScreen.getActivity2().findViewById(R.id_2.lotto7img);
                MaterialTextView lotto1Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto1num);
                MaterialTextView lotto2Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto2num);
                MaterialTextView lotto3Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto3num);
                MaterialTextView lotto4Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto4num);
                MaterialTextView lotto5Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto5num);
                MaterialTextView lotto6Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto6num);
                MaterialTextView lotto7Number = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lotto7num);
                MaterialTextView lottoDate = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lottoDate);
                MaterialTextView lottoTextWin = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lottoTextWin);
                MaterialTextView lottoTextBonus = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lottoTextBonus);
                if (startMillis != null) {
                    // One draw per week, counted from draw 1000.
                    int drawNumber = (int) (((currentTimeMillis - startMillis.longValue()) / 604800000) + 1000);
                    MaterialTextView lottoWeek = (MaterialTextView) lottoScreen.getActivity2().findViewById(R.id_2.lottoWeek);
                    if (lottoWeek != null) {
                        lottoWeek.setText(drawNumber + "회");
                    }
                    // The request is made only when the first ball image exists. The other views
                    // are passed on as found and may be null.
                    if (lotto1Image != null) {
                        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                        urlBuilder.parse(null, "https://www.dhlottery.co.kr/");
                        HttpUrl base = urlBuilder.build();
                        Gson json = new Gson();
                        Executor platformExecutor = Platform.PLATFORM.defaultCallbackExecutor();
                        ArrayList converterFactories = new ArrayList();
                        converterFactories.add(new GsonConverterFactory(json));
                        OkHttpClient client = new OkHttpClient();
                        DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(platformExecutor);
                        boolean hasJava8Types = Platform.PLATFORM.hasJava8Types;
                        ArrayList callAdapterFactories = new ArrayList();
                        callAdapterFactories.addAll(hasJava8Types ? Arrays.asList(CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory) : Collections.singletonList(defaultCallAdapterFactory));
                        // Capacity counts the built-in converter, the Gson factory and, with Java
                        // 8 types, the Optional factory. Built-ins go first and the Optional
                        // factory goes last.
                        ArrayList allConverterFactories = new ArrayList(1 + converterFactories.size() + (hasJava8Types ? 1 : 0));
                        allConverterFactories.add(new BuiltInConverters());
                        allConverterFactories.addAll(converterFactories);
                        allConverterFactories.addAll(hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
                        // The base URL must end in '/', which shows up as an empty last path
                        // segment.
                        if (!"".equals(base.pathSegments.get(base.pathSegments.size() - 1))) {
                            throw new IllegalArgumentException("baseUrl must end in /: " + base);
                        }
                        Retrofit retrofit = new Retrofit(client, base, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(callAdapterFactories), platformExecutor);
                        // Validate the API interface before creating its proxy.
                        if (!LottoScreen.LottoApi.class.isInterface()) {
                            throw new IllegalArgumentException("API declarations must be interfaces.");
                        }
                        // Breadth-first walk over LottoApi and every superinterface. Any generic
                        // one is rejected, and LottoApi is also named when the generic one is a
                        // parent.
                        ArrayDeque interfaces = new ArrayDeque(1);
                        interfaces.add(LottoScreen.LottoApi.class);
                        while (!interfaces.isEmpty()) {
                            Class candidate = (Class) interfaces.removeFirst();
                            if (candidate.getTypeParameters().length != 0) {
                                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                                message.append(candidate.getName());
                                if (candidate != LottoScreen.LottoApi.class) {
                                    message.append(" which is an interface of ");
                                    message.append(LottoScreen.LottoApi.class.getName());
                                }
                                throw new IllegalArgumentException(message.toString());
                            }
                            Collections.addAll(interfaces, candidate.getInterfaces());
                        }
                        // With validateEagerly, each abstract method is parsed now, so a bad
                        // declaration fails here instead of on first call. Static methods are
                        // skipped, and so are default methods when Java 8 types exist.
                        if (retrofit.validateEagerly) {
                            Platform platform = Platform.PLATFORM;
                            for (Method method : LottoScreen.LottoApi.class.getDeclaredMethods()) {
                                if ((!platform.hasJava8Types || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                    retrofit.loadServiceMethod(method);
                                }
                            }
                        }
                        // Every LottoApi call is routed through a ServiceInvocationHandler backed
                        // by this Retrofit instance.
                        LottoScreen.LottoApi lottoApi = (LottoScreen.LottoApi) Proxy.newProxyInstance(LottoScreen.LottoApi.class.getClassLoader(),
                                new Class[]{LottoScreen.LottoApi.class}, new ServiceInvocationHandler(retrofit));
                        // enqueue returns at once. SurveyResultCallback is handed every view to
                        // fill, any of which may be null.
                        lottoApi.getLottoDraw(drawNumber, "getLottoNumber")
                                .enqueue(new SurveyResultCallback(lotto1Image, lotto2Image, lotto3Image, lotto4Image, lotto5Image, lotto6Image, lotto7Image, lotto1Number, lotto2Number, lotto3Number, lotto4Number, lotto5Number, lotto6Number, lotto7Number, lottoTextWin, lottoTextBonus, lottoPlusImage, lottoDate));
                    }
                }
                // Wired on every path through this branch, whether or not the draw was requested.
                FloatingActionButton floatingActionButton = (FloatingActionButton) contentView.findViewById(R.id_2.closePrizeButton);
                ShowCardClickListener showcardClickListener = new ShowCardClickListener(linearLayout, materialCardView);
                floatingActionButton.setOnClickListener(showcardClickListener);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so nothing needs declaring. The return type lets
        // callers write "throw sneakyThrow(e)" to end the path.
        throw (T) thrown;
    }
}
