/*
 * Lets the user pick a USB or Bluetooth receipt printer and print a foster-care agreement, a
 * barcode or product labels, or hand the job to the presenter for server-side data. Setup fills
 * three device lists (USB, paired, unpaired), with helper callbacks adding or refreshing entries
 * as permissions and bonding complete. Selection is shared through mChooseDevice and the choose
 * flags in the USB and paired lists. The print button runs printTicket, which for USB first
 * requests permission and re-enters through the USB callback. Each print path ends by finishing
 * the activity, usually with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.bean.PrintBean;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.contract.TicketPrintContract;
import com.calritia.snailshop.dataBean.BluetoothMsg;
import com.calritia.snailshop.presenter.TicketPrintPresenterImpl;
import com.calritia.snailshop.utils.BluetoothUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.PrintUtils;
import com.calritia.snailshop.utils.printer.PrintConstant;
import com.calritia.snailshop.utils.printer.PrintHelper;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.view.adapter.BlueDeviceAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.ArrayUtil;
import com.snail.shop.common.util.BleHelper;
import com.snail.shop.common.util.USBHelper;
import com.snail.shop.common.util.UserHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 小票打印
 */
public class TicketPrintActivity extends BaseNewActivity implements TicketPrintContract.TicketPrintView {
    public static final int PRINT_REQUEST_CODE = 0x0800;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ll_ticket_print_usb)
    LinearLayout llTicketPrintUsb;
    @BindView(R.id.rv_ticket_print_usb)
    RecyclerView rvTicketPrintUsb;
    @BindView(R.id.rv_ticket_print_paired)
    RecyclerView rvTicketPrintPaired;
    @BindView(R.id.rv_ticket_print_unpaired)
    RecyclerView rvTicketPrintUnpaired;
    @BindView(R.id.tv_ticket_print_unpaired)
    TextView tvTicketPrintUnpaired;
    @BindView(R.id.progress_ticket_print_unpaired)
    ProgressBar progressTicketPrintUnpaired;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ll_ticket_print_blue)
    LinearLayout llTicketPrintBlue;
    /**
     * Backing lists for the three adapters; items in the USB and paired lists carry the choose
     * flag, which selectDevice keeps unique across both lists.
     */
    private List<BluetoothMsg> mUsbList;
    private List<BluetoothMsg> mPairList;
    private List<BluetoothMsg> mUnPairList;
    private BlueDeviceAdapter mUsbAdapter;
    private BlueDeviceAdapter mPairAdapter;
    private BlueDeviceAdapter mUnPairAdapter;
    private BleHelper mBleHelper;
    private USBHelper mUsbHelper;
    /**
     * printDevice and bleDevice are cleared and re-read from mChooseDevice at the start of every
     * printTicket call, then passed together to PrintUtils.startJob.
     */
    private UsbDevice printDevice;
    private BluetoothDevice bleDevice;
    /**
     * Switched on in the print subscriber: 2 prints the foster agreement, 4 a barcode, 8 product
     * labels; 4 and 8 also set the last flag of PrintUtils.initPrint.
     */
    private int mPrintType;
    private PrintBean mPrintBean;
    private boolean mIsPrintUsb;
    /**
     * Written by selectDevice, getUsbPrintDevices and getBondedDevices, so whichever ran last
     * decides which device printTicket uses.
     */
    private BluetoothMsg mChooseDevice;
    /**
     * Guards PrintUtils.initPrint so it runs at most once per activity instance, even across
     * repeated print presses.
     */
    private boolean mIsInitPrint;
    private int mPrintBrandType;
    private TicketPrintPresenterImpl mPresenter;
    private int mKind;
    private int mOutId;
    /**
     * True only for the startForResult overload taking kind and outId; it routes printing to
     * mPresenter.doPrint instead of the local print methods.
     */
    private boolean isFromNetwork = false;

    /**
     * Local print path: the PrintBean carries the content and its print type, and brandType
     * overrides the user's stored printer brand.
     */
    public static void startForResult(Activity context, PrintBean printBean, int brandType, int requestCode) {
        Intent intent = new Intent(context, TicketPrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("printType", printBean.getPrintType());
        bundle.putInt("print_brand", brandType);
        bundle.putParcelable("printBean", printBean);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Network path: no PrintBean or printType is sent, so mPrintType reads as 0 in initView and
     * only the presenter branch of printTicket prints anything.
     */
    public static void startForResult(Activity context, int kind, int outId, int requestCode) {
        Intent intent = new Intent(context, TicketPrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_network", true);
        bundle.putInt("out_id", outId);
        bundle.putInt("kind", kind);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        // Attaching the view lets the presenter call back into showLoading, loadingDismiss and
        // onPrintSuccess.
        mPresenter = new TicketPrintPresenterImpl();
        mPresenter.attachView(this);
        return R.layout.activity_ticket_print;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Adapters are created before initEvent attaches click listeners, and before initUsb and
        // initBluetooth, whose refresh methods call notifyDataSetChanged on both mUsbAdapter and
        // mPairAdapter.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initUsb();
        initBluetooth();
    }

    private void initView() {
        // Network extras are read first; a missing key leaves isFromNetwork false and kind and
        // outId at 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromNetwork = extras.getBoolean("is_from_network", false);
            mKind = extras.getInt("kind");
            mOutId = extras.getInt("out_id");
        }
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("打印小票");
        titleRight.setText("搜索蓝牙");

        Bundle bundle = getIntent().getExtras();

        // For the network launch, "print_brand" is absent, so the brand falls back to the value
        // stored in UserHelper.
        if (bundle != null) {
            mPrintType = bundle.getInt("printType");
            mPrintBrandType = bundle.getInt("print_brand", UserHelper.INSTANCE.getPrintBrandType());
            mPrintBean = bundle.getParcelable("printBean");
        } else {
            mPrintBrandType = UserHelper.INSTANCE.getPrintBrandType();
        }
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
    }

    private void initRecycler() {
        mUsbList = new ArrayList<>();
        mUsbAdapter = new BlueDeviceAdapter(mUsbList);
        // USB and paired adapters are flagged with setPair(true); the unpaired adapter keeps its
        // default and its rows only start bonding.
        mUsbAdapter.setPair(true);
        rvTicketPrintUsb.setLayoutManager(new LinearLayoutManager(this));
        rvTicketPrintUsb.addItemDecoration(getItemDecoration());
        mUsbAdapter.bindToRecyclerView(rvTicketPrintUsb);

        mPairList = new ArrayList<>();
        mPairAdapter = new BlueDeviceAdapter(mPairList);
        mPairAdapter.setPair(true);
        rvTicketPrintPaired.setLayoutManager(new LinearLayoutManager(this));
        rvTicketPrintPaired.addItemDecoration(getItemDecoration());
        mPairAdapter.bindToRecyclerView(rvTicketPrintPaired);

        mUnPairList = new ArrayList<>();
        mUnPairAdapter = new BlueDeviceAdapter(mUnPairList);
        rvTicketPrintUnpaired.setLayoutManager(new LinearLayoutManager(this));
        rvTicketPrintUnpaired.addItemDecoration(getItemDecoration());
        mUnPairAdapter.bindToRecyclerView(rvTicketPrintUnpaired);
    }

    private HorizontalDividerItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.view_height)
            .colorResId(R.color.dark_gray).marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty).showLastDivider()
            .build();
    }

    private void initEvent() {
        mUsbAdapter.setOnItemClickListener((adapter, view, position) -> selectDevice(mUsbList.get(position)));
        mPairAdapter.setOnItemClickListener((adapter, view, position) -> selectDevice(mPairList.get(position)));
        // Tapping an unpaired device only starts bonding; once bonded, bondStateChanged reloads
        // the paired list, where the device can then be selected.
        mUnPairAdapter.setOnItemClickListener((adapter, view, position) -> {
            BluetoothDevice device = mUnPairList.get(position).getDevice();
            try {
                device.createBond();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Tapping the already chosen device only shows a message; otherwise all choose flags in the
     * USB and paired lists are cleared before the new one is set, so at most one row across both
     * lists stays marked.
     */
    private void selectDevice(BluetoothMsg bean) {

        mChooseDevice = bean;
        if (mChooseDevice.isChoose()) {
            showMsg("设备已连接");
        } else {
            for (BluetoothMsg usb : mUsbList) {
                usb.setChoose(false);
            }
            for (BluetoothMsg pair : mPairList) {
                pair.setChoose(false);
            }
            mChooseDevice.setChoose(true);
            mUsbAdapter.notifyDataSetChanged();
            mPairAdapter.notifyDataSetChanged();
        }
    }

    private void initUsb() {
        mUsbHelper = USBHelper.with(this);
        mUsbHelper.init();
        // The callback serves two flows: when mIsPrintUsb is set by printTicket, a grant resumes
        // printing with printTicket(false) so permission is not requested again; otherwise a grant
        // from the initial scan adds the device to the USB list.
        mUsbHelper.addCallback((granted, device) -> {
            if (mIsPrintUsb) {
                if (granted) printTicket(false);
                else showMsg("USB设备请求被拒绝");
                return;
            }
            if (granted && device != null) {
                // The label reads product name then serial in brackets, e.g. product "P1" with
                // serial "9" gives "P1(9)".
                String name = String.format("%s(%s)", device.getProductName(), device.getSerialNumber());

                BluetoothMsg bluetoothMsg = new BluetoothMsg();
                bluetoothMsg.setName(name);
                bluetoothMsg.setUsbDevice(device);

                mUsbList.add(bluetoothMsg);
                mUsbAdapter.notifyDataSetChanged();
                if (ArrayUtil.isNotNullAndEmpty(mUsbList)){
                    llTicketPrintUsb.setVisibility(View.VISIBLE);
                }
            }
        });

        getUsbPrintDevices();
    }

    /**
     * Rebuilds the USB list from scratch. Devices lacking permission are not listed yet; they
     * trigger a request and are added later by the initUsb callback if granted.
     */
    private void getUsbPrintDevices() {
        List<UsbDevice> usbDevices = mUsbHelper.getAllPrintDevices();
        mUsbList.clear();

        if (!usbDevices.isEmpty()) {
            llTicketPrintUsb.setVisibility(View.VISIBLE);
            // The remembered key is the product name joined directly to the serial ("P1" and "9"
            // give "P19"). The same key holds name plus address for Bluetooth, so one remembered
            // device can match in either list.
            String lastDevice = CustomApp.sp.getObject("SP_KEY_V1localBlue", "");
            for (UsbDevice device : usbDevices) {
                if (!mUsbHelper.hasPermission(device)) mUsbHelper.requestPermission(device);
                else {
                    BluetoothMsg bluetoothMsg = new BluetoothMsg();
                    bluetoothMsg.setName(String.format("%s(%s)", device.getProductName(), device.getSerialNumber()));
                    bluetoothMsg.setUsbDevice(device);
                    mUsbList.add(bluetoothMsg);

                    if (TextUtils.equals(lastDevice, device.getProductName() + device.getSerialNumber())) {
                        mChooseDevice = bluetoothMsg;
                        mChooseDevice.setChoose(true);
                    }
                }
            }
        }else {
            llTicketPrintUsb.setVisibility(View.GONE);
        }

        // When the remembered USB device was picked, paired rows are unmarked so only the USB row
        // shows as chosen.
        if (mChooseDevice != null && mChooseDevice.getUsbDevice() != null) {
            for (BluetoothMsg pair : mPairList) {
                pair.setChoose(false);
            }
        }
        mPairAdapter.notifyDataSetChanged();
        mUsbAdapter.notifyDataSetChanged();
    }

    private void initBluetooth() {
        mBleHelper = BleHelper.with(this);
        // Bluetooth setup and the paired list load only after the runtime permission check
        // succeeds; without it both lists stay empty.
        mBleHelper.checkBlePermission((permissions, granted) -> {
            if (granted) {
                checkBluetooth();
                getBondedDevices();
            } else {
                showMsg("请在设置中打开蓝牙权限以及位置权限");
            }
        });

        mBleHelper.addCallback(new BleHelper.BleCallback() {
            @Override
            public void startDiscovery() {
                progressTicketPrintUnpaired.setVisibility(View.VISIBLE);
            }

            @Override
            public void foundDevice(BluetoothDevice device) {

                // Discovery results without a name are ignored, and an address already in the
                // unpaired list returns early, so repeated broadcasts for one device add a single
                // row.
                if (device.getName() != null) {
                    for (BluetoothMsg unPairDevice : mUnPairList) {
                        if (TextUtils.equals(device.getAddress(), unPairDevice.getAddress())) {
                            return;
                        }
                    }

                    BluetoothMsg bean = new BluetoothMsg();
                    bean.setAddress(device.getAddress());
                    bean.setName(device.getName());
                    bean.setDevice(device);

                    // New devices are inserted at the top, and notifyItemInserted(0) animates just
                    // that row instead of rebinding the list.
                    mUnPairList.add(0, bean);
                    mUnPairAdapter.notifyItemInserted(0);
                }
            }

            @Override
            public void discoveryFinished() {
                progressTicketPrintUnpaired.setVisibility(View.GONE);

            }

            @Override
            public void bondStateChanged(BluetoothDevice device) {
                String cacheBleName = device.getName();
                if (device.getName() == null) {
                    return;
                } else if (device.getName().equalsIgnoreCase(cacheBleName)) {
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            showMsg("正在配对：" + device.getName());
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            showMsg("完成配对：" + device.getName());
                            // A completed bond reloads the paired list from the adapter, which
                            // also re-applies the remembered selection.
                            getBondedDevices();
                            break;
                        case BluetoothDevice.BOND_NONE:
                            showMsg("取消配对：" + device.getName());
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void checkBluetooth() {
        // init runs before the support and enabled checks, which depend on the helper's adapter
        // being set up.
        mBleHelper.init();    // 初始化
        if (!mBleHelper.isSupportBle()) {
            showMsg("设备不支持蓝牙");
        } else {
            if (!mBleHelper.isEnableBle()) {
                //Activity设置可见模式
                Intent discoverableIntent = new Intent();
                discoverableIntent.setAction(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                discoverableIntent.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300); //可见时间300秒
                startActivity(discoverableIntent);
            }
        }
    }

    private void getBondedDevices() {
        // Returns early on devices without Bluetooth, leaving the paired list and current
        // selection as they were.
        if (!mBleHelper.isSupportBle()) return;
        Set<BluetoothDevice> devices = mBleHelper.getAllBondedDevices();
        mPairList.clear();
        if (!devices.isEmpty()) {
            String lastDevice = CustomApp.sp.getObject("SP_KEY_V1localBlue", "");
            for (BluetoothDevice device : devices) {
                BluetoothMsg bean = new BluetoothMsg();
                bean.setAddress(device.getAddress());
                bean.setName(device.getName());
                bean.setDevice(device);
                mPairList.add(bean);

                // The remembered key for Bluetooth is device name joined directly to its address;
                // a match becomes mChooseDevice and is marked chosen.
                if (TextUtils.equals(lastDevice, bean.getName() + bean.getAddress())) {
                    mChooseDevice = bean;
                    mChooseDevice.setChoose(true);
                }
            }
        }

        // Mirrors getUsbPrintDevices: choosing a paired device unmarks every USB row so only one
        // row across both lists appears selected.
        if (mChooseDevice != null && mChooseDevice.getDevice() != null) {
            for (BluetoothMsg usb : mUsbList) {
                usb.setChoose(false);
            }
        }
        mPairAdapter.notifyDataSetChanged();
        mUsbAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_ticket_print_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // The title's right button starts a discovery scan whose results arrive through
                // the BleCallback in initBluetooth.
                mBleHelper.startScan();
                break;
            case R.id.tv_ticket_print_print:
                printTicket();
                break;
        }
    }

    private void printTicket() {
        printTicket(true);
    }

    /**
     * Checks run in order: a device chosen, the entry holding a USB or Bluetooth device, and a
     * Bluetooth adapter present for Bluetooth. A USB print pressed from the button first detours
     * through a permission check: printTicket(true) sets mIsPrintUsb, the USB callback sees the
     * grant and calls printTicket(false), which passes this check and prints.
     */
    private void printTicket(boolean toRequestUsbPermission) {
        bleDevice = null;
        printDevice = null;
        if (mChooseDevice == null) {
            showMsg("请选择打印设备！");
            return;
        }
        printDevice = mChooseDevice.getUsbDevice();
        bleDevice = mChooseDevice.getDevice();
        if (printDevice == null && bleDevice == null) {
            showMsg("请选择正确的打印设备！");
            return;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothUtil.getBTAdapter();
        if (bleDevice != null && bluetoothAdapter == null) {
            showMsg("请打开蓝牙！");
            return;
        }

        if (printDevice != null && toRequestUsbPermission) {
            mIsPrintUsb = true;
            mUsbHelper.checkPermission(printDevice);
            return;
        }

        if (!mIsInitPrint) {
            mIsInitPrint = true;
            PrintUtils.initPrint(PrintHelper.with(this), mPrintBrandType, mPrintType == 4 || mPrintType == 8);
        }

        mLoadingDialog.showLoading("请稍等～");
        // doOnSubscribe precedes subscribeOn, so startJob opens the connection on the new thread.
        // The filter runs on the main thread: network prints start mPresenter.doPrint and drop the
        // item, so the subscriber never runs; local prints pass on to another new thread.
        Observable.just(0)
            .doOnSubscribe(disposable -> PrintUtils.startJob(bleDevice, printDevice))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(integer -> {
                if (isFromNetwork) {
                    mPresenter.doPrint(mKind, mOutId);
                }
                return !isFromNetwork;
            })
            .observeOn(Schedulers.newThread())
            .subscribe(new BaseSubscriber<Integer>(this) {
                @Override
                public void onNextWithCatchError(Integer integer) {
                    super.onNextWithCatchError(integer);

                    try {
                        // Any other print type, including 0 from a missing extra, matches no case
                        // and prints nothing.
                        switch (mPrintType) {
                            case 2://寄养
                                TicketPrintActivity.this.PrintFosterTicket();
                                break;
                            case 4://打印条码
                                TicketPrintActivity.this.printBarCode();
                                break;
                            case 8://打印商品标签
                                TicketPrintActivity.this.printProductLabel();
                                break;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        TicketPrintActivity.this.showMsg("请选择正确的打印机！");
                    }
                }
            });
    }

    /**
     * Static auto-print entry: does nothing unless kind and data are non-null and
     * CustomApp.mAutoPrintCount is above zero, in which case that count is passed to printTemplate
     * and subscribing starts the job.
     */
    public static void autoPrintTemplate(PrintKind kind, TicketPrintDataBean mTicketPrintDataBean) throws IOException {
        if (kind != null && mTicketPrintDataBean != null) {
            if (CustomApp.mAutoPrintCount > 0) {
                TicketPrintPresenterImpl.printTemplate(kind.getKind(), mTicketPrintDataBean, CustomApp.mAutoPrintCount)
                    .subscribe(new BaseSubscriber<Object>() {
                        @Override
                        public void onNextWithCatchError(Object o) {
                            super.onNextWithCatchError(o);
                        }
                    });
            }
        }
    }

    /**
     * 打印寄养小票
     */
    private void PrintFosterTicket() throws IOException {
        // Without a PrintBean, only the message is shown and the activity stays open.
        if (mPrintBean == null) {
            showMsg("数据解析失败！");
            return;
        }
        // Printing runs on its own new thread; only after the agreement copies are sent and the
        // buffer cleared does the emitted value finish the activity on the main thread.
        Observable.create(emitter -> {

            printProtocol();
            //打印第二份协议
            if (mPrintBean.getPrintNum() > 1) {
                PrintUtils.selectCommand(PrintConstant.INSTANCE.getALIGN_CENTER());

                PrintUtils.printLine();
                PrintUtils.printText("\n\n\n\n");
                printProtocol();
            }

            PrintUtils.clear();
            emitter.onNext(true);

        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<Object>() {
                @Override
                public void onNextWithCatchError(Object o) {
                    super.onNextWithCatchError(o);
                    TicketPrintActivity.this.finish();
                }
            });
    }

    private void printProtocol() {
        // Starts with a reset so alignment or styles left by an earlier copy do not carry into
        // this one.
        PrintUtils.selectCommand(PrintConstant.INSTANCE.getRESET());
        // The store logo is printed centred only when the "55" code passes checkPrintPowers and a
        // logo bitmap is loaded, then alignment goes back to left.
        if (GetActualValues.checkPrintPowers("55") && PrintDataBean.bitmapStoreLogo != null) {
            PrintUtils.selectCommand(PrintConstant.INSTANCE.getALIGN_CENTER());
            PrintUtils.printBitmap(PrintDataBean.bitmapStoreLogo, PrintDataBean.storeLogoWidth);
            PrintUtils.selectCommand(PrintConstant.INSTANCE.getALIGN_LEFT());
        }

        PrintUtils.printTitle("寄养协议", 2);
        PrintUtils.selectCommand(PrintConstant.INSTANCE.getALIGN_LEFT());

        PrintUtils.printText("寄养基本信息：\n\n", false);

        // Each field prints only when non-empty, so blank fields leave no label or gap; every
        // printed field is followed by a blank line.
        if (!TextUtils.isEmpty(mPrintBean.getMasterName()))
            PrintUtils.printText("主人姓名：" + mPrintBean.getMasterName() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getPhone()))
            PrintUtils.printText("联系电话：" + mPrintBean.getPhone() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getPetName()))
            PrintUtils.printText("宠物名称：" + mPrintBean.getPetName() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getDate()))
            PrintUtils.printText("寄养日期：\n\n" + mPrintBean.getDate() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getMarkElse()))
            PrintUtils.printText("其他：" + mPrintBean.getMarkElse() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getMark()))
            PrintUtils.printText("备注：" + mPrintBean.getMark() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getFosterCareDepositTips()))
            PrintUtils.printText(mPrintBean.getFosterCareDepositTips() + "\n\n", false);
        if (!TextUtils.isEmpty(mPrintBean.getProtocol()))
            PrintUtils.printText(mPrintBean.getProtocol(), false);
        PrintUtils.printText("\n\n\n\n");
    }

    /**
     * 打印条码
     */
    private void printBarCode() throws IOException {
        // The shared static bitmap is taken and nulled before printing so the same image is not
        // printed again by a later screen.
        Bitmap bitmap = PrintDataBean.BarCodeData.bitmap;
        PrintDataBean.BarCodeData.bitmap = null;
        PrintUtils.printBarCode(bitmap);

        // Buffered commands are cleared before returning RESULT_OK to the caller.
        PrintUtils.clear();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 打印商品标签
     */
    private void printProductLabel() throws IOException {
        // One bitmap is printed with every label; only the QR content changes per label.
        Bitmap bitmap = PrintDataBean.BarCodeData.bitmap;
        PrintDataBean.BarCodeData.bitmap = null;

        // qrCodeCount is set to the loop index before each label is printed. An empty qrCodes list
        // prints nothing but still clears and returns RESULT_OK.
        for (int i = 0; i < PrintDataBean.BarCodeData.qrCodes.size(); i++) {
            PrintDataBean.BarCodeData.qrCodeCount = i;
            PrintUtils.printProductLabel(bitmap, PrintDataBean.BarCodeData.qrCodes.get(i));
        }

        PrintUtils.clear();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the USB and Bluetooth helpers registered in init, then tears down PrintUtils.
        super.onDestroy();
        if (mBleHelper != null) {
            mBleHelper.destroy();
        }
        if (mUsbHelper != null) {
            mUsbHelper.destroy();
        }

        PrintUtils.destory();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String error) {
        // The error text is not shown; the dialog is dismissed with an empty message.
        mLoadingDialog.dismissLoadingSoon("");
    }

    @Override
    public void onPrintSuccess() {
        // Presenter callback for the network path; it returns RESULT_OK just as the local barcode
        // and label prints do.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
