/*
 * Holds one page of foster-care task data: paging numbers, two shop-level integers and a list of
 * TasksBean records, plus the nested member, pet, care, level and pricing records each task
 * carries. The outer class and PagerBean are plain holders with no logic. TasksBean and every
 * nested record type implement Android's Parcelable, so a single task can be flattened into a
 * Parcel and rebuilt later through its CREATOR. Each type's Parcel constructor reads its fields in
 * exactly the order its writeToParcel writes them, and nested records are written and read inside
 * their parent's stream at a fixed position. The only computed value is TasksBean.getDay_string,
 * which can replace the stored day label with a fixed label depending on status and the current
 * time.
 */
package com.calritia.snailshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calritia.snailshop.dataBean.UserInfoBean;
import com.calritia.snailshop.utils.DataUtils;

import java.util.List;

/**
 * Outer list container; it does not implement Parcelable, so only individual TasksBean objects
 * (not the whole page) can be put into a Parcel. Every field starts at 0 or null and changes only
 * through its setter, with no checks.
 */
public class FosterCareListBean {
	/**
	 * Stays null until setPager is called, so readers must check it before reading any paging
	 * value.
	 */
	private PagerBean pager;
	private int shop_create_user_id;
	/**
	 * Stored as given; nothing here derives it from tasks or keeps it in step with the number or
	 * status of the tasks in the list.
	 */
	private int un_check_number;
	/**
	 * Null until set; an empty list and a null list are distinct states, and this class does
	 * nothing to turn one into the other.
	 */
	private List<TasksBean> tasks;

	/**
	 * Returns the stored PagerBean reference, so changing its fields changes this bean's paging
	 * data too.
	 */
	public PagerBean getPager() {
		return pager;
	}

	public void setPager(PagerBean pager) {
		this.pager = pager;
	}

	public int getShop_create_user_id() {
		return shop_create_user_id;
	}

	public void setShop_create_user_id(int shop_create_user_id) {
		this.shop_create_user_id = shop_create_user_id;
	}

	public int getUn_check_number() {
		return un_check_number;
	}

	public void setUn_check_number(int un_check_number) {
		this.un_check_number = un_check_number;
	}

	/**
	 * Returns the list reference itself rather than a copy, so adding or removing through the
	 * result changes this bean's tasks.
	 */
	public List<TasksBean> getTasks() {
		return tasks;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here as well.
	 */
	public void setTasks(List<TasksBean> tasks) {
		this.tasks = tasks;
	}

	/**
	 * Five independent paging integers. None is computed from or checked against the others; for
	 * example, nothing enforces that offset or pageCount agree with limit, currentPage and count,
	 * so each getter returns exactly what was last set.
	 */
	public static class PagerBean {
		private int limit;
		private int currentPage;
		private int pageCount;
		private int offset;
		private int count;

		public int getLimit() {
			return limit;
		}

		public void setLimit(int limit) {
			this.limit = limit;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		public int getOffset() {
			return offset;
		}

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	/**
	 * One task record that can travel through a Parcel. The layout in the Parcel is purely
	 * positional: the constructor below and writeToParcel must name the same fields, in the same
	 * order, with the same read and write types. If a field were written after task_id but never
	 * read, shop_id would take that value and every later field would shift by one slot.
	 */
	public static class TasksBean implements Parcelable {

		private int task_id;
		private int shop_id;
		private int member_id;
		private int create_user_id;
		private int opt_user_id;
		private int kind;
		private int type;
		private int action_time;
		private int end_time;
		private int day;
		private int hours;
		private int order_id;
		private int order_number;
		private String customer_name;
		private String customer_phone;
		private String customer_pet_name;
		private String customer_pet_species;
		private int customer_pet_species_id;
		private int customer_pet_sex;
		private int customer_pet_kind;
		private int status;
		private String reason;
		private int created;
		private int updated;
		private String mark;
		private String deposit_mark;
		private String day_string;
		/**
		 * This and the other nested record fields below go into the Parcel with writeParcelable,
		 * so each of their types implements Parcelable; a null value here is carried through as
		 * null.
		 */
		private MemberBean member;
		private ShopsBean opt_user;
		private FosterCareBean foster_care;
		private MemberLevelBean member_level;
		private FosterPricingModeBean foster_pricing_mode;
		private ProductBean product;
		private int pass_days;
		private int all_day;
		private int overdue_days;
		private int remainder_days;
		/**
		 * A double, so it is written with writeDouble and read with readDouble, which keeps the
		 * exact value across the Parcel.
		 */
		private double budget;
		private int member_pet_id;
		private int is_over_time;
		private int bespoke_handler_date;
		private UserInfoBean bespoke_handler;
		/**
		 * Carried in the Parcel as a single byte, since this code writes a boolean as 1 or 0 and
		 * reads it back by testing against zero.
		 */
		private boolean foster_agreement;

		/**
		 * Rebuilds a task from a Parcel written by writeToParcel; it is protected and reached
		 * through CREATOR. It must read from the Parcel's current position, and it consumes every
		 * value the matching write produced so that data after this task still lines up.
		 */
		protected TasksBean(Parcel in) {
			task_id = in.readInt();
			shop_id = in.readInt();
			member_id = in.readInt();
			create_user_id = in.readInt();
			opt_user_id = in.readInt();
			kind = in.readInt();
			type = in.readInt();
			action_time = in.readInt();
			end_time = in.readInt();
			day = in.readInt();
			hours = in.readInt();
			order_id = in.readInt();
			order_number = in.readInt();
			// Strings are read with readString, which returns null when writeString was given
			// null, so any of these text fields can come back null.
			customer_name = in.readString();
			customer_phone = in.readString();
			customer_pet_name = in.readString();
			customer_pet_species = in.readString();
			customer_pet_species_id = in.readInt();
			customer_pet_sex = in.readInt();
			customer_pet_kind = in.readInt();
			status = in.readInt();
			reason = in.readString();
			created = in.readInt();
			updated = in.readInt();
			mark = in.readString();
			deposit_mark = in.readString();
			day_string = in.readString();
			// Each nested record is read with its own type's class loader so that the class name
			// stored by writeParcelable can be resolved; a null written at that slot comes back as
			// null.
			member = in.readParcelable(MemberBean.class.getClassLoader());
			opt_user = in.readParcelable(ShopsBean.class.getClassLoader());
			foster_care = in.readParcelable(FosterCareBean.class.getClassLoader());
			member_level = in.readParcelable(MemberLevelBean.class.getClassLoader());
			foster_pricing_mode = in.readParcelable(FosterPricingModeBean.class.getClassLoader());
			product = in.readParcelable(ProductBean.class.getClassLoader());
			// These four day counters and budget follow the six nested records, matching the write
			// order in writeToParcel.
			pass_days = in.readInt();
			all_day = in.readInt();
			overdue_days = in.readInt();
			remainder_days = in.readInt();
			budget = in.readDouble();
			member_pet_id = in.readInt();
			is_over_time = in.readInt();
			bespoke_handler_date = in.readInt();
			// Read immediately after bespoke_handler_date, mirroring the write order, so the
			// integer and the nested record cannot swap places.
			bespoke_handler = in.readParcelable(UserInfoBean.class.getClassLoader());
			// Any non-zero byte becomes true; writeToParcel only ever writes 1 or 0 here, so 1
			// gives true and 0 gives false.
			foster_agreement = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(task_id);
			dest.writeInt(shop_id);
			dest.writeInt(member_id);
			dest.writeInt(create_user_id);
			dest.writeInt(opt_user_id);
			dest.writeInt(kind);
			dest.writeInt(type);
			dest.writeInt(action_time);
			dest.writeInt(end_time);
			dest.writeInt(day);
			dest.writeInt(hours);
			dest.writeInt(order_id);
			dest.writeInt(order_number);
			// writeString accepts null, so an unset customer or mark string does not stop the
			// write.
			dest.writeString(customer_name);
			dest.writeString(customer_phone);
			dest.writeString(customer_pet_name);
			dest.writeString(customer_pet_species);
			dest.writeInt(customer_pet_species_id);
			dest.writeInt(customer_pet_sex);
			dest.writeInt(customer_pet_kind);
			dest.writeInt(status);
			dest.writeString(reason);
			dest.writeInt(created);
			dest.writeInt(updated);
			dest.writeString(mark);
			dest.writeString(deposit_mark);
			// Writes the raw stored field, not the result of getDay_string, so the "not started"
			// substitution is not frozen into the Parcel; it is worked out again after the task is
			// rebuilt.
			dest.writeString(day_string);
			// writeParcelable records the nested object's class name before its contents (or a
			// null marker), which is why the constructor can hand back null for a missing nested
			// record.
			dest.writeParcelable(member, flags);
			dest.writeParcelable(opt_user, flags);
			dest.writeParcelable(foster_care, flags);
			dest.writeParcelable(member_level, flags);
			dest.writeParcelable(foster_pricing_mode, flags);
			dest.writeParcelable(product, flags);
			dest.writeInt(pass_days);
			dest.writeInt(all_day);
			dest.writeInt(overdue_days);
			dest.writeInt(remainder_days);
			dest.writeDouble(budget);
			dest.writeInt(member_pet_id);
			dest.writeInt(is_over_time);
			dest.writeInt(bespoke_handler_date);
			// Written last but one, after bespoke_handler_date, keeping the same place it is read
			// from.
			dest.writeParcelable(bespoke_handler, flags);
			// Encodes the boolean as 1 for true and 0 for false.
			dest.writeByte((byte) (foster_agreement ? 1 : 0));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Android finds this factory by the exact public static name CREATOR when rebuilding a
		 * TasksBean from a Parcel; renaming it breaks unparceling of tasks.
		 */
		public static final Creator<TasksBean> CREATOR = new Creator<TasksBean>() {
			@Override
			public TasksBean createFromParcel(Parcel in) {
				// Delegates to the protected Parcel constructor, which reads from the Parcel's
				// current position.
				return new TasksBean(in);
			}

			@Override
			public TasksBean[] newArray(int size) {
				return new TasksBean[size];
			}
		};

		public boolean isFoster_agreement() {
			return foster_agreement;
		}

		public void setFoster_agreement(boolean foster_agreement) {
			this.foster_agreement = foster_agreement;
		}

		public int getBespoke_handler_date() {
			return bespoke_handler_date;
		}

		public void setBespoke_handler_date(int bespoke_handler_date) {
			this.bespoke_handler_date = bespoke_handler_date;
		}

		public UserInfoBean getBespoke_handler() {
			return bespoke_handler;
		}

		public void setBespoke_handler(UserInfoBean bespoke_handler) {
			this.bespoke_handler = bespoke_handler;
		}

		public int getOverdue_days() {
			return overdue_days;
		}

		public void setOverdue_days(int overdue_days) {
			this.overdue_days = overdue_days;
		}

		public double getBudget() {
			return budget;
		}

		public void setBudget(double budget) {
			this.budget = budget;
		}

		/**
		 * Leaves every field at its default: each int 0, budget 0.0, foster_agreement false and
		 * each String, list or nested record null.
		 */
		public TasksBean() {
		}

		public int getTask_id() {
			return task_id;
		}

		public void setTask_id(int task_id) {
			this.task_id = task_id;
		}

		public int getShop_id() {
			return shop_id;
		}

		public void setShop_id(int shop_id) {
			this.shop_id = shop_id;
		}

		public int getMember_id() {
			return member_id;
		}

		public void setMember_id(int member_id) {
			this.member_id = member_id;
		}

		public int getCreate_user_id() {
			return create_user_id;
		}

		public void setCreate_user_id(int create_user_id) {
			this.create_user_id = create_user_id;
		}

		public int getOpt_user_id() {
			return opt_user_id;
		}

		public void setOpt_user_id(int opt_user_id) {
			this.opt_user_id = opt_user_id;
		}

		public int getKind() {
			return kind;
		}

		public void setKind(int kind) {
			this.kind = kind;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getAction_time() {
			return action_time;
		}

		public void setAction_time(int action_time) {
			this.action_time = action_time;
		}

		public int getEnd_time() {
			return end_time;
		}

		public void setEnd_time(int end_time) {
			this.end_time = end_time;
		}

		public int getDay() {
			return day;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public int getHours() {
			return hours;
		}

		public void setHours(int hours) {
			this.hours = hours;
		}

		public int getOrder_id() {
			return order_id;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public int getOrder_number() {
			return order_number;
		}

		public void setOrder_number(int order_number) {
			this.order_number = order_number;
		}

		public String getCustomer_name() {
			return customer_name;
		}

		public void setCustomer_name(String customer_name) {
			this.customer_name = customer_name;
		}

		public String getCustomer_phone() {
			return customer_phone;
		}

		public void setCustomer_phone(String customer_phone) {
			this.customer_phone = customer_phone;
		}

		public String getCustomer_pet_name() {
			return customer_pet_name;
		}

		public void setCustomer_pet_name(String customer_pet_name) {
			this.customer_pet_name = customer_pet_name;
		}

		public String getCustomer_pet_species() {
			return customer_pet_species;
		}

		public void setCustomer_pet_species(String customer_pet_species) {
			this.customer_pet_species = customer_pet_species;
		}

		public int getCustomer_pet_species_id() {
			return customer_pet_species_id;
		}

		public void setCustomer_pet_species_id(int customer_pet_species_id) {
			this.customer_pet_species_id = customer_pet_species_id;
		}

		public int getCustomer_pet_sex() {
			return customer_pet_sex;
		}

		public void setCustomer_pet_sex(int customer_pet_sex) {
			this.customer_pet_sex = customer_pet_sex;
		}

		public int getCustomer_pet_kind() {
			return customer_pet_kind;
		}

		public void setCustomer_pet_kind(int customer_pet_kind) {
			this.customer_pet_kind = customer_pet_kind;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public int getCreated() {
			return created;
		}

		public void setCreated(int created) {
			this.created = created;
		}

		public int getUpdated() {
			return updated;
		}

		public void setUpdated(int updated) {
			this.updated = updated;
		}

		public String getMark() {
			return mark;
		}

		public void setMark(String mark) {
			this.mark = mark;
		}

		public String getDeposit_mark() {
			return deposit_mark;
		}

		public void setDeposit_mark(String deposit_mark) {
			this.deposit_mark = deposit_mark;
		}

		public MemberBean getMember() {
			return member;
		}

		public void setMember(MemberBean member) {
			this.member = member;
		}

		public ShopsBean getOpt_user() {
			return opt_user;
		}

		public void setOpt_user(ShopsBean opt_user) {
			this.opt_user = opt_user;
		}

		public FosterCareBean getFoster_care() {
			return foster_care;
		}

		public void setFoster_care(FosterCareBean foster_care) {
			this.foster_care = foster_care;
		}

		public MemberLevelBean getMember_level() {
			return member_level;
		}

		public void setMember_level(MemberLevelBean member_level) {
			this.member_level = member_level;
		}

		public FosterPricingModeBean getFoster_pricing_mode() {
			return foster_pricing_mode;
		}

		public void setFoster_pricing_mode(FosterPricingModeBean foster_pricing_mode) {
			this.foster_pricing_mode = foster_pricing_mode;
		}

		public ProductBean getProduct() {
			return product;
		}

		public void setProduct(ProductBean product) {
			this.product = product;
		}

		public int getPass_days() {
			return pass_days;
		}

		public void setPass_days(int pass_days) {
			this.pass_days = pass_days;
		}

		public int getAll_day() {
			return all_day;
		}

		public void setAll_day(int all_day) {
			this.all_day = all_day;
		}

		public int getRemainder_days() {
			return remainder_days;
		}

		public void setRemainder_days(int remainder_days) {
			this.remainder_days = remainder_days;
		}

		public int getMember_pet_id() {
			return member_pet_id;
		}

		public void setMember_pet_id(int member_pet_id) {
			this.member_pet_id = member_pet_id;
		}

		// Tasks with status 1 whose start time lies in the future are shown as not started
		public String getDay_string() {
			// Both conditions must hold: status must be exactly 1, and action_time must be
			// strictly greater than the value of DataUtils.NowSecondStamp(), so both numbers have
			// to be in the same unit. Example: status 1, action_time 1000, now 900 gives the fixed
			// label; if now is 1000 or more, the stored day_string is returned. A status of 2
			// always returns the stored value, whatever the time. The test runs on each call, so
			// the same object can change its answer as time passes without any setter being
			// called.
			if (getStatus() == 1&&getAction_time()>DataUtils.NowSecondStamp()) {
				// Fixed label returned in place of the stored text; the stored day_string field is
				// left unchanged.
				return "未开始";
			} else {
				// Returns the stored value as is, which is null if it was never set or came back
				// null from a Parcel.
				return day_string;
			}
		}

		/**
		 * Stores the label, but getDay_string ignores it whenever the status-and-time check holds.
		 */
		public void setDay_string(String day_string) {
			this.day_string = day_string;
		}

		public int getIs_over_time() {
			return is_over_time;
		}

		public void setIs_over_time(int is_over_time) {
			this.is_over_time = is_over_time;
		}

		/**
		 * Customer record nested in a task. It is flattened field by field in writeToParcel and
		 * rebuilt in the same order by its Parcel constructor; its pets list is carried as a typed
		 * list of PetsBean.
		 */
		public static class MemberBean implements Parcelable {

			private int member_id;
			private int shop_id;
			private int shop_level_id;
			private String name;
			private String avatar;
			private String phone;
			private int sex;
			private int birthday;
			private int birth_year_day;
			private String mark;
			private String addr;
			private String qq;
			private String weixin;
			private String email;
			/**
			 * These amounts are doubles and go through writeDouble and readDouble at their place
			 * in the sequence, so their values are kept exactly.
			 */
			private double balance;
			private double integral;
			private double spending;
			private String career;
			private String skin;
			private String like;
			private String health;
			private int created;
			private String card_number;
			private int updated;
			private int last_order_time;
			private int is_del;
			private int source;
			private int is_mini_login;
			private int is_use_psw;
			private int is_spending_msg;
			private String password;
			private int once_card_num;
			private double sum_arrear;
			/**
			 * Null until set; the null state survives a Parcel round trip (see writeToParcel and
			 * the Parcel constructor).
			 */
			private List<PetsBean> pets;

			public int getMember_id() {
				return member_id;
			}

			public void setMember_id(int member_id) {
				this.member_id = member_id;
			}

			public int getShop_id() {
				return shop_id;
			}

			public void setShop_id(int shop_id) {
				this.shop_id = shop_id;
			}

			public int getShop_level_id() {
				return shop_level_id;
			}

			public void setShop_level_id(int shop_level_id) {
				this.shop_level_id = shop_level_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getAvatar() {
				return avatar;
			}

			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}

			public String getPhone() {
				return phone;
			}

			public void setPhone(String phone) {
				this.phone = phone;
			}

			public int getSex() {
				return sex;
			}

			public void setSex(int sex) {
				this.sex = sex;
			}

			public int getBirthday() {
				return birthday;
			}

			public void setBirthday(int birthday) {
				this.birthday = birthday;
			}

			public int getBirth_year_day() {
				return birth_year_day;
			}

			public void setBirth_year_day(int birth_year_day) {
				this.birth_year_day = birth_year_day;
			}

			public String getMark() {
				return mark;
			}

			public void setMark(String mark) {
				this.mark = mark;
			}

			public String getAddr() {
				return addr;
			}

			public void setAddr(String addr) {
				this.addr = addr;
			}

			public String getQq() {
				return qq;
			}

			public void setQq(String qq) {
				this.qq = qq;
			}

			public String getWeixin() {
				return weixin;
			}

			public void setWeixin(String weixin) {
				this.weixin = weixin;
			}

			public String getEmail() {
				return email;
			}

			public void setEmail(String email) {
				this.email = email;
			}

			public double getBalance() {
				return balance;
			}

			public void setBalance(double balance) {
				this.balance = balance;
			}

			public double getIntegral() {
				return integral;
			}

			public void setIntegral(double integral) {
				this.integral = integral;
			}

			public double getSpending() {
				return spending;
			}

			public void setSpending(double spending) {
				this.spending = spending;
			}

			public String getCareer() {
				return career;
			}

			public void setCareer(String career) {
				this.career = career;
			}

			public String getSkin() {
				return skin;
			}

			public void setSkin(String skin) {
				this.skin = skin;
			}

			public String getLike() {
				return like;
			}

			public void setLike(String like) {
				this.like = like;
			}

			public String getHealth() {
				return health;
			}

			public void setHealth(String health) {
				this.health = health;
			}

			public int getCreated() {
				return created;
			}

			public void setCreated(int created) {
				this.created = created;
			}

			public String getCard_number() {
				return card_number;
			}

			public void setCard_number(String card_number) {
				this.card_number = card_number;
			}

			public int getUpdated() {
				return updated;
			}

			public void setUpdated(int updated) {
				this.updated = updated;
			}

			public int getLast_order_time() {
				return last_order_time;
			}

			public void setLast_order_time(int last_order_time) {
				this.last_order_time = last_order_time;
			}

			public int getIs_del() {
				return is_del;
			}

			public void setIs_del(int is_del) {
				this.is_del = is_del;
			}

			public int getSource() {
				return source;
			}

			public void setSource(int source) {
				this.source = source;
			}

			public int getIs_mini_login() {
				return is_mini_login;
			}

			public void setIs_mini_login(int is_mini_login) {
				this.is_mini_login = is_mini_login;
			}

			public int getIs_use_psw() {
				return is_use_psw;
			}

			public void setIs_use_psw(int is_use_psw) {
				this.is_use_psw = is_use_psw;
			}

			public int getIs_spending_msg() {
				return is_spending_msg;
			}

			public void setIs_spending_msg(int is_spending_msg) {
				this.is_spending_msg = is_spending_msg;
			}

			public String getPassword() {
				return password;
			}

			public void setPassword(String password) {
				this.password = password;
			}

			public int getOnce_card_num() {
				return once_card_num;
			}

			public void setOnce_card_num(int once_card_num) {
				this.once_card_num = once_card_num;
			}

			public double getSum_arrear() {
				return sum_arrear;
			}

			public void setSum_arrear(double sum_arrear) {
				this.sum_arrear = sum_arrear;
			}

			/**
			 * Returns the stored list reference rather than a copy.
			 */
			public List<PetsBean> getPets() {
				return pets;
			}

			public void setPets(List<PetsBean> pets) {
				this.pets = pets;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(this.member_id);
				dest.writeInt(this.shop_id);
				dest.writeInt(this.shop_level_id);
				dest.writeString(this.name);
				dest.writeString(this.avatar);
				dest.writeString(this.phone);
				dest.writeInt(this.sex);
				dest.writeInt(this.birthday);
				dest.writeInt(this.birth_year_day);
				dest.writeString(this.mark);
				dest.writeString(this.addr);
				dest.writeString(this.qq);
				dest.writeString(this.weixin);
				dest.writeString(this.email);
				dest.writeDouble(this.balance);
				dest.writeDouble(this.integral);
				dest.writeDouble(this.spending);
				dest.writeString(this.career);
				dest.writeString(this.skin);
				dest.writeString(this.like);
				dest.writeString(this.health);
				dest.writeInt(this.created);
				dest.writeString(this.card_number);
				dest.writeInt(this.updated);
				dest.writeInt(this.last_order_time);
				dest.writeInt(this.is_del);
				dest.writeInt(this.source);
				dest.writeInt(this.is_mini_login);
				dest.writeInt(this.is_use_psw);
				dest.writeInt(this.is_spending_msg);
				// The password string is written into the Parcel like the other text fields, at
				// this fixed position in the sequence.
				dest.writeString(this.password);
				dest.writeInt(this.once_card_num);
				dest.writeDouble(this.sum_arrear);
				// writeTypedList writes the element count and then each element through its own
				// writeToParcel, without per-element class names; a null list is written as a
				// count of -1.
				dest.writeTypedList(this.pets);
			}

			public MemberBean() {
			}

			/**
			 * Reads back what writeToParcel wrote, in the same order; it must finish by consuming
			 * the pets list so that the parent task's later fields stay aligned.
			 */
			protected MemberBean(Parcel in) {
				this.member_id = in.readInt();
				this.shop_id = in.readInt();
				this.shop_level_id = in.readInt();
				this.name = in.readString();
				this.avatar = in.readString();
				this.phone = in.readString();
				this.sex = in.readInt();
				this.birthday = in.readInt();
				this.birth_year_day = in.readInt();
				this.mark = in.readString();
				this.addr = in.readString();
				this.qq = in.readString();
				this.weixin = in.readString();
				this.email = in.readString();
				this.balance = in.readDouble();
				this.integral = in.readDouble();
				this.spending = in.readDouble();
				this.career = in.readString();
				this.skin = in.readString();
				this.like = in.readString();
				this.health = in.readString();
				this.created = in.readInt();
				this.card_number = in.readString();
				this.updated = in.readInt();
				this.last_order_time = in.readInt();
				this.is_del = in.readInt();
				this.source = in.readInt();
				this.is_mini_login = in.readInt();
				this.is_use_psw = in.readInt();
				this.is_spending_msg = in.readInt();
				this.password = in.readString();
				this.once_card_num = in.readInt();
				this.sum_arrear = in.readDouble();
				// Uses PetsBean.CREATOR directly, since typed lists carry no class names; a count
				// of -1 gives back null and a count of 0 gives an empty list.
				this.pets = in.createTypedArrayList(PetsBean.CREATOR);
			}

			/**
			 * Required public static factory; Android looks it up by this name when a MemberBean
			 * is read with readParcelable.
			 */
			public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
				@Override
				public MemberBean createFromParcel(Parcel source) {
					return new MemberBean(source);
				}

				@Override
				public MemberBean[] newArray(int size) {
					return new MemberBean[size];
				}
			};

			/**
			 * One pet of the member. Besides its own ints and strings it carries a nested species
			 * record, written and read with writeParcelable and readParcelable in the same
			 * position.
			 */
			public static class PetsBean implements Parcelable {

				private int member_pet_id;
				private int member_id;
				private int shop_id;
				private int species_id;
				private String avatar;
				private String name;
				private int sex;
				private int birthday;
				private String weight;
				private String color;
				private int birth_year_day;
				private String mark;
				private int is_birthday_notice;
				private int is_del;
				private int mq_id;
				/**
				 * Nested record written with writeParcelable, so its class name goes into the
				 * Parcel and a null value stays null.
				 */
				private SpeciesInfoBean species_info;
				private String age;

				public int getMember_pet_id() {
					return member_pet_id;
				}

				public void setMember_pet_id(int member_pet_id) {
					this.member_pet_id = member_pet_id;
				}

				public int getMember_id() {
					return member_id;
				}

				public void setMember_id(int member_id) {
					this.member_id = member_id;
				}

				public int getShop_id() {
					return shop_id;
				}

				public void setShop_id(int shop_id) {
					this.shop_id = shop_id;
				}

				public int getSpecies_id() {
					return species_id;
				}

				public void setSpecies_id(int species_id) {
					this.species_id = species_id;
				}

				public String getAvatar() {
					return avatar;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public int getSex() {
					return sex;
				}

				public void setSex(int sex) {
					this.sex = sex;
				}

				public int getBirthday() {
					return birthday;
				}

				public void setBirthday(int birthday) {
					this.birthday = birthday;
				}

				public String getWeight() {
					return weight;
				}

				public void setWeight(String weight) {
					this.weight = weight;
				}

				public String getColor() {
					return color;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public int getBirth_year_day() {
					return birth_year_day;
				}

				public void setBirth_year_day(int birth_year_day) {
					this.birth_year_day = birth_year_day;
				}

				public String getMark() {
					return mark;
				}

				public void setMark(String mark) {
					this.mark = mark;
				}

				public int getIs_birthday_notice() {
					return is_birthday_notice;
				}

				public void setIs_birthday_notice(int is_birthday_notice) {
					this.is_birthday_notice = is_birthday_notice;
				}

				public int getIs_del() {
					return is_del;
				}

				public void setIs_del(int is_del) {
					this.is_del = is_del;
				}

				public int getMq_id() {
					return mq_id;
				}

				public void setMq_id(int mq_id) {
					this.mq_id = mq_id;
				}

				public SpeciesInfoBean getSpecies_info() {
					return species_info;
				}

				public void setSpecies_info(SpeciesInfoBean species_info) {
					this.species_info = species_info;
				}

				public String getAge() {
					return age;
				}

				public void setAge(String age) {
					this.age = age;
				}

				@Override
				public int describeContents() {
					return 0;
				}

				@Override
				public void writeToParcel(Parcel dest, int flags) {
					dest.writeInt(this.member_pet_id);
					dest.writeInt(this.member_id);
					dest.writeInt(this.shop_id);
					dest.writeInt(this.species_id);
					dest.writeString(this.avatar);
					dest.writeString(this.name);
					dest.writeInt(this.sex);
					dest.writeInt(this.birthday);
					dest.writeString(this.weight);
					dest.writeString(this.color);
					dest.writeInt(this.birth_year_day);
					dest.writeString(this.mark);
					dest.writeInt(this.is_birthday_notice);
					dest.writeInt(this.is_del);
					dest.writeInt(this.mq_id);
					// Writes the species record's class name and contents, or a null marker if it
					// is unset.
					dest.writeParcelable(this.species_info, flags);
					dest.writeString(this.age);
				}

				public PetsBean() {
				}

				/**
				 * Reads in the same order as writeToParcel; when used through the parent's typed
				 * list it is reached via CREATOR, not by class name.
				 */
				protected PetsBean(Parcel in) {
					this.member_pet_id = in.readInt();
					this.member_id = in.readInt();
					this.shop_id = in.readInt();
					this.species_id = in.readInt();
					this.avatar = in.readString();
					this.name = in.readString();
					this.sex = in.readInt();
					this.birthday = in.readInt();
					this.weight = in.readString();
					this.color = in.readString();
					this.birth_year_day = in.readInt();
					this.mark = in.readString();
					this.is_birthday_notice = in.readInt();
					this.is_del = in.readInt();
					this.mq_id = in.readInt();
					// Resolves the species class with its own class loader; if a null marker was
					// written, species_info ends up null.
					this.species_info = in.readParcelable(SpeciesInfoBean.class.getClassLoader());
					this.age = in.readString();
				}

				/**
				 * Used by MemberBean's createTypedArrayList to rebuild each pet in order.
				 */
				public static final Creator<PetsBean> CREATOR = new Creator<PetsBean>() {
					@Override
					public PetsBean createFromParcel(Parcel source) {
						return new PetsBean(source);
					}

					@Override
					public PetsBean[] newArray(int size) {
						return new PetsBean[size];
					}
				};

				/**
				 * Innermost record of the task structure; it holds only ints and strings, so its
				 * Parcel form is six plain values with no nested objects.
				 */
				public static class SpeciesInfoBean implements Parcelable {

					private int species_id;
					private String name;
					private int pid;
					private int is_recommend;
					private String type;
					private String avatar;

					public int getSpecies_id() {
						return species_id;
					}

					public void setSpecies_id(int species_id) {
						this.species_id = species_id;
					}

					public String getName() {
						return name;
					}

					public void setName(String name) {
						this.name = name;
					}

					public int getPid() {
						return pid;
					}

					public void setPid(int pid) {
						this.pid = pid;
					}

					public int getIs_recommend() {
						return is_recommend;
					}

					public void setIs_recommend(int is_recommend) {
						this.is_recommend = is_recommend;
					}

					public String getType() {
						return type;
					}

					public void setType(String type) {
						this.type = type;
					}

					public String getAvatar() {
						return avatar;
					}

					public void setAvatar(String avatar) {
						this.avatar = avatar;
					}

					@Override
					public int describeContents() {
						return 0;
					}

					@Override
					public void writeToParcel(Parcel dest, int flags) {
						dest.writeInt(this.species_id);
						dest.writeString(this.name);
						dest.writeInt(this.pid);
						dest.writeInt(this.is_recommend);
						dest.writeString(this.type);
						dest.writeString(this.avatar);
					}

					public SpeciesInfoBean() {
					}

					/**
					 * Reads the same six values in the same order as writeToParcel; a name, type
					 * or avatar written as null comes back as null.
					 */
					protected SpeciesInfoBean(Parcel in) {
						this.species_id = in.readInt();
						this.name = in.readString();
						this.pid = in.readInt();
						this.is_recommend = in.readInt();
						this.type = in.readString();
						this.avatar = in.readString();
					}

					public static final Creator<SpeciesInfoBean> CREATOR = new Creator<SpeciesInfoBean>() {
						@Override
						public SpeciesInfoBean createFromParcel(Parcel source) {
							return new SpeciesInfoBean(source);
						}

						@Override
						public SpeciesInfoBean[] newArray(int size) {
							return new SpeciesInfoBean[size];
						}
					};
				}
			}
		}

		/**
		 * Care details attached to a task. Its Parcel constructor is declared before
		 * writeToParcel, but the two list the same fields in the same order, ending with the
		 * device and charge_user nested records.
		 */
		public static class FosterCareBean implements Parcelable {

			private int foster_care_id;
			private int task_id;
			private int foster_pricing_id;
			private String food_intake;
			private String eating_habits;
			private String bowel_habits;
			private int product_id;
			private String comes_with;
			private String coop_number;
			/**
			 * Double value carried through writeDouble and readDouble, read between coop_number
			 * and deposit_status.
			 */
			private double deposit;
			private int deposit_status;
			private int pay_way;
			private String client_sn;
			private LiveDeviceBean device;
			/**
			 * The type is nested inside ShopsBean, and its class loader is used when reading it
			 * back.
			 */
			private ShopsBean.UserBean charge_user;

			/**
			 * Rebuilds the care record in the exact order writeToParcel writes it; the two nested
			 * records are read last.
			 */
			protected FosterCareBean(Parcel in) {
				foster_care_id = in.readInt();
				task_id = in.readInt();
				foster_pricing_id = in.readInt();
				food_intake = in.readString();
				eating_habits = in.readString();
				bowel_habits = in.readString();
				product_id = in.readInt();
				comes_with = in.readString();
				coop_number = in.readString();
				deposit = in.readDouble();
				deposit_status = in.readInt();
				pay_way = in.readInt();
				client_sn = in.readString();
				// A null written by writeToParcel for device or charge_user comes back as null
				// here.
				device = in.readParcelable(LiveDeviceBean.class.getClassLoader());
				charge_user = in.readParcelable(ShopsBean.UserBean.class.getClassLoader());
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(foster_care_id);
				dest.writeInt(task_id);
				dest.writeInt(foster_pricing_id);
				dest.writeString(food_intake);
				dest.writeString(eating_habits);
				dest.writeString(bowel_habits);
				dest.writeInt(product_id);
				dest.writeString(comes_with);
				dest.writeString(coop_number);
				dest.writeDouble(deposit);
				dest.writeInt(deposit_status);
				dest.writeInt(pay_way);
				dest.writeString(client_sn);
				dest.writeParcelable(device, flags);
				dest.writeParcelable(charge_user, flags);
			}

			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Public static factory Android finds by the name CREATOR when readParcelable rebuilds
			 * a FosterCareBean inside a task.
			 */
			public static final Creator<FosterCareBean> CREATOR = new Creator<FosterCareBean>() {
				@Override
				public FosterCareBean createFromParcel(Parcel in) {
					return new FosterCareBean(in);
				}

				@Override
				public FosterCareBean[] newArray(int size) {
					return new FosterCareBean[size];
				}
			};

			public int getDeposit_status() {
				return deposit_status;
			}

			public void setDeposit_status(int deposit_status) {
				this.deposit_status = deposit_status;
			}

			public String getClient_sn() {
				return client_sn;
			}

			public void setClient_sn(String client_sn) {
				this.client_sn = client_sn;
			}

			public double getDeposit() {
				return deposit;
			}

			public void setDeposit(double deposit) {
				this.deposit = deposit;
			}

			public int getPay_way() {
				return pay_way;
			}

			public void setPay_way(int pay_way) {
				this.pay_way = pay_way;
			}

			public int getFoster_care_id() {
				return foster_care_id;
			}

			public void setFoster_care_id(int foster_care_id) {
				this.foster_care_id = foster_care_id;
			}

			public int getTask_id() {
				return task_id;
			}

			public void setTask_id(int task_id) {
				this.task_id = task_id;
			}

			public int getFoster_pricing_id() {
				return foster_pricing_id;
			}

			public void setFoster_pricing_id(int foster_pricing_id) {
				this.foster_pricing_id = foster_pricing_id;
			}

			public String getFood_intake() {
				return food_intake;
			}

			public void setFood_intake(String food_intake) {
				this.food_intake = food_intake;
			}

			public String getEating_habits() {
				return eating_habits;
			}

			public void setEating_habits(String eating_habits) {
				this.eating_habits = eating_habits;
			}

			public String getBowel_habits() {
				return bowel_habits;
			}

			public void setBowel_habits(String bowel_habits) {
				this.bowel_habits = bowel_habits;
			}

			public int getProduct_id() {
				return product_id;
			}

			public void setProduct_id(int product_id) {
				this.product_id = product_id;
			}

			public String getComes_with() {
				return comes_with;
			}

			public void setComes_with(String comes_with) {
				this.comes_with = comes_with;
			}

			public String getCoop_number() {
				return coop_number;
			}

			public void setCoop_number(String coop_number) {
				this.coop_number = coop_number;
			}

			public LiveDeviceBean getDevice() {
				return device;
			}

			public void setDevice(LiveDeviceBean device) {
				this.device = device;
			}

			public ShopsBean.UserBean getCharge_user() {
				return charge_user;
			}

			public void setCharge_user(ShopsBean.UserBean charge_user) {
				this.charge_user = charge_user;
			}

			/**
			 * Leaves every int at 0, deposit at 0.0 and every string and nested record null.
			 */
			public FosterCareBean() {
			}
		}

		/**
		 * Membership-level record nested in a task. Several of its values are doubles, and their
		 * place in the Parcel is fixed by writeToParcel and the constructor at the end of the
		 * class.
		 */
		public static class MemberLevelBean implements Parcelable {

			private int level_id;
			private int shop_id;
			private String name;
			private double price;
			private double discount;
			private double discount_for_service;
			private double give_price;
			private double min_price;
			private int enable_plus;
			private int background;
			private int discount_type;
			private int money_for_card;
			private int is_use_point;
			private double point_scale;

			public int getLevel_id() {
				return level_id;
			}

			public void setLevel_id(int level_id) {
				this.level_id = level_id;
			}

			public int getShop_id() {
				return shop_id;
			}

			public void setShop_id(int shop_id) {
				this.shop_id = shop_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public double getPrice() {
				return price;
			}

			public void setPrice(double price) {
				this.price = price;
			}

			public double getDiscount() {
				return discount;
			}

			public void setDiscount(double discount) {
				this.discount = discount;
			}

			public double getDiscount_for_service() {
				return discount_for_service;
			}

			public void setDiscount_for_service(double discount_for_service) {
				this.discount_for_service = discount_for_service;
			}

			public double getGive_price() {
				return give_price;
			}

			public void setGive_price(double give_price) {
				this.give_price = give_price;
			}

			public double getMin_price() {
				return min_price;
			}

			public void setMin_price(double min_price) {
				this.min_price = min_price;
			}

			public int getEnable_plus() {
				return enable_plus;
			}

			public void setEnable_plus(int enable_plus) {
				this.enable_plus = enable_plus;
			}

			public int getBackground() {
				return background;
			}

			public void setBackground(int background) {
				this.background = background;
			}

			public int getDiscount_type() {
				return discount_type;
			}

			public void setDiscount_type(int discount_type) {
				this.discount_type = discount_type;
			}

			public int getMoney_for_card() {
				return money_for_card;
			}

			public void setMoney_for_card(int money_for_card) {
				this.money_for_card = money_for_card;
			}

			public int getIs_use_point() {
				return is_use_point;
			}

			public void setIs_use_point(int is_use_point) {
				this.is_use_point = is_use_point;
			}

			public double getPoint_scale() {
				return point_scale;
			}

			public void setPoint_scale(double point_scale) {
				this.point_scale = point_scale;
			}

			/**
			 * Leaves every numeric field at 0 and name null.
			 */
			public MemberLevelBean() {
			}

			/**
			 * Declared before the constructor it calls; this works because the nested class can
			 * reach its own protected constructor from the static field initializer.
			 */
			public static final Creator<MemberLevelBean> CREATOR = new Creator<MemberLevelBean>() {
				@Override
				public MemberLevelBean createFromParcel(Parcel in) {
					return new MemberLevelBean(in);
				}

				@Override
				public MemberLevelBean[] newArray(int size) {
					return new MemberLevelBean[size];
				}
			};

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(this.level_id);
				dest.writeInt(this.shop_id);
				dest.writeString(this.name);
				dest.writeDouble(this.price);
				dest.writeDouble(this.discount);
				dest.writeDouble(this.discount_for_service);
				dest.writeDouble(this.give_price);
				dest.writeDouble(this.min_price);
				dest.writeInt(this.enable_plus);
				dest.writeInt(this.background);
				dest.writeInt(this.discount_type);
				dest.writeInt(this.money_for_card);
				dest.writeInt(this.is_use_point);
				dest.writeDouble(this.point_scale);
			}

			/**
			 * Mirrors writeToParcel exactly: two ints, name, five doubles, five ints and a final
			 * double.
			 */
			protected MemberLevelBean(Parcel in) {
				this.level_id = in.readInt();
				this.shop_id = in.readInt();
				this.name = in.readString();
				this.price = in.readDouble();
				this.discount = in.readDouble();
				this.discount_for_service = in.readDouble();
				this.give_price = in.readDouble();
				this.min_price = in.readDouble();
				this.enable_plus = in.readInt();
				this.background = in.readInt();
				this.discount_type = in.readInt();
				this.money_for_card = in.readInt();
				this.is_use_point = in.readInt();
				this.point_scale = in.readDouble();
			}
		}

		/**
		 * Pricing-mode record nested in a task; it is a flat record of two ints, a name, a
		 * discount double and two int times, with no nested objects.
		 */
		public static class FosterPricingModeBean implements Parcelable {
			/**
			 * 主键
			 */
			private int id;

			/**
			 * 商家id
			 */
			private int shop_id;

			/**
			 * 寄养计价方式名称
			 */
			private String name;

			/**
			 * 折扣
			 */
			private double discount;

			/**
			 * 创建时间
			 */
			private int create_time;

			/**
			 * 更新时间
			 */
			private int update_time;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public int getShop_id() {
				return shop_id;
			}

			public void setShop_id(int shop_id) {
				this.shop_id = shop_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public double getDiscount() {
				return discount;
			}

			public void setDiscount(double discount) {
				this.discount = discount;
			}

			public int getCreate_time() {
				return create_time;
			}

			public void setCreate_time(int create_time) {
				this.create_time = create_time;
			}

			public int getUpdate_time() {
				return update_time;
			}

			public void setUpdate_time(int update_time) {
				this.update_time = update_time;
			}

			/**
			 * Leaves every field at its default: ints and discount 0 and name null.
			 */
			public FosterPricingModeBean() {
			}

			/**
			 * Public static factory Android finds by the name CREATOR when the parent task reads
			 * this record with readParcelable.
			 */
			public static final Creator<FosterPricingModeBean> CREATOR = new Creator<FosterPricingModeBean>() {
				@Override
				public FosterPricingModeBean createFromParcel(Parcel in) {
					return new FosterPricingModeBean(in);
				}

				@Override
				public FosterPricingModeBean[] newArray(int size) {
					return new FosterPricingModeBean[size];
				}
			};

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeInt(this.id);
				dest.writeInt(this.shop_id);
				dest.writeString(this.name);
				dest.writeDouble(this.discount);
				dest.writeInt(this.create_time);
				dest.writeInt(this.update_time);
			}

			/**
			 * Reads id, shop_id, name, discount, create_time and update_time in that order,
			 * matching writeToParcel.
			 */
			protected FosterPricingModeBean(Parcel in) {
				this.id = in.readInt();
				this.shop_id = in.readInt();
				this.name = in.readString();
				this.discount = in.readDouble();
				this.create_time = in.readInt();
				this.update_time = in.readInt();
			}
		}
	}

}
