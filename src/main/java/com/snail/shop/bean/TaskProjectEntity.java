package com.snail.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class TaskProjectEntity implements Parcelable {
    private int task_project_id;
    private int server_product_type;
    private List<CombinationListEntity> combination_list;
    private int num;
    private int project_edit;
    private String name;

    public TaskProjectEntity() {
    }


    public int getTask_project_id() {
        return task_project_id;
    }

    public int getServer_product_type() {
        return server_product_type;
    }

    public List<CombinationListEntity> getCombination_list() {
        return combination_list;
    }

    public int getNum() {
        return num;
    }

    public int getProject_edit() {
        return project_edit;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.task_project_id);
        dest.writeInt(this.server_product_type);
        dest.writeTypedList(this.combination_list);
        dest.writeInt(this.num);
        dest.writeInt(this.project_edit);
        dest.writeString(this.name);
    }

    protected TaskProjectEntity(Parcel in) {
        this.task_project_id = in.readInt();
        this.server_product_type = in.readInt();
        this.combination_list = in.createTypedArrayList(CombinationListEntity.CREATOR);
        this.num = in.readInt();
        this.project_edit = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<TaskProjectEntity> CREATOR = new Creator<TaskProjectEntity>() {
        @Override
        public TaskProjectEntity createFromParcel(Parcel source) {
            return new TaskProjectEntity(source);
        }

        @Override
        public TaskProjectEntity[] newArray(int size) {
            return new TaskProjectEntity[size];
        }
    };

    public static class CombinationListEntity {
    }
}
